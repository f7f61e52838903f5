package com.zenvitec.booster;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int actionButton;

        static {
            actionButton = 2131296309;
        }

        public static final int actionStatusTextView;

        static {
            actionStatusTextView = 2131296312;
        }

        public static final int attendanceLegendView;

        static {
            attendanceLegendView = 2131296475;
        }

        public static final int bannerCardView;

        static {
            bannerCardView = 2131296487;
        }

        public static final int bannerIndexCardView;

        static {
            bannerIndexCardView = 2131296488;
        }

        public static final int bannerIndexTextView;

        static {
            bannerIndexTextView = 2131296489;
        }

        public static final int bannerLabelText;

        static {
            bannerLabelText = 2131296490;
        }

        public static final int bannerRecyclerView;

        static {
            bannerRecyclerView = 2131296491;
        }

        public static final int bannerTextContainer;

        static {
            bannerTextContainer = 2131296493;
        }

        public static final int bannerTitleFirstText;

        static {
            bannerTitleFirstText = 2131296494;
        }

        public static final int bannerTitleSecondText;

        static {
            bannerTitleSecondText = 2131296495;
        }

        public static final int bodyText;

        static {
            bodyText = 2131296517;
        }

        public static final int bottomRibbonBannerLayout;

        static {
            bottomRibbonBannerLayout = 2131296522;
        }

        public static final int bottomSheetLayout;

        static {
            bottomSheetLayout = 2131296526;
        }

        public static final int bottomTailView;

        static {
            bottomTailView = 2131296527;
        }

        public static final int bottomTextView;

        static {
            bottomTextView = 2131296528;
        }

        public static final int button;

        static {
            button = 2131296570;
        }

        public static final int calendarRecyclerView;

        static {
            calendarRecyclerView = 2131296589;
        }

        public static final int calendarView;

        static {
            calendarView = 2131296590;
        }

        public static final int calendarWrapperLayout;

        static {
            calendarWrapperLayout = 2131296591;
        }

        public static final int campaignAction;

        static {
            campaignAction = 2131296596;
        }

        public static final int campaignActionView;

        static {
            campaignActionView = 2131296597;
        }

        public static final int campaignActivity;

        static {
            campaignActivity = 2131296598;
        }

        public static final int campaignContainerView;

        static {
            campaignContainerView = 2131296599;
        }

        public static final int campaignDetailLayout;

        static {
            campaignDetailLayout = 2131296600;
        }

        public static final int campaignImageView;

        static {
            campaignImageView = 2131296601;
        }

        public static final int campaignInfoView;

        static {
            campaignInfoView = 2131296602;
        }

        public static final int campaignLabel;

        static {
            campaignLabel = 2131296603;
        }

        public static final int campaignLabelTextView;

        static {
            campaignLabelTextView = 2131296604;
        }

        public static final int campaignName;

        static {
            campaignName = 2131296605;
        }

        public static final int campaignNameTextView;

        static {
            campaignNameTextView = 2131296606;
        }

        public static final int campaignNotice;

        static {
            campaignNotice = 2131296607;
        }

        public static final int campaignRecyclerView;

        static {
            campaignRecyclerView = 2131296608;
        }

        public static final int campaignToolbar;

        static {
            campaignToolbar = 2131296609;
        }

        public static final int cellLayout;

        static {
            cellLayout = 2131296622;
        }

        public static final int centerIconImageView;

        static {
            centerIconImageView = 2131296625;
        }

        public static final int centerImageView;

        static {
            centerImageView = 2131296626;
        }

        public static final int closeButton;

        static {
            closeButton = 2131296649;
        }

        public static final int closeImageView;

        static {
            closeImageView = 2131296650;
        }

        public static final int closeTextView;

        static {
            closeTextView = 2131296651;
        }

        public static final int codeTextView;

        static {
            codeTextView = 2131296655;
        }

        public static final int completeButton;

        static {
            completeButton = 2131296660;
        }

        public static final int confirmButton;

        static {
            confirmButton = 2131296669;
        }

        public static final int constraintLayout;

        static {
            constraintLayout = 2131296672;
        }

        public static final int containerView;

        static {
            containerView = 2131296675;
        }

        public static final int copyMessageDescriptionTextView;

        static {
            copyMessageDescriptionTextView = 2131296682;
        }

        public static final int dateTextView;

        static {
            dateTextView = 2131296699;
        }

        public static final int dayTextView;

        static {
            dayTextView = 2131296701;
        }

        public static final int descriptionTextView;

        static {
            descriptionTextView = 2131296710;
        }

        public static final int dividerView;

        static {
            dividerView = 2131296732;
        }

        public static final int errorActivity;

        static {
            errorActivity = 2131296768;
        }

        public static final int errorImageView;

        static {
            errorImageView = 2131296769;
        }

        public static final int errorMessageTextView;

        static {
            errorMessageTextView = 2131296770;
        }

        public static final int errorView;

        static {
            errorView = 2131296773;
        }

        public static final int firstTitleTextView;

        static {
            firstTitleTextView = 2131296819;
        }

        public static final int gifticonRecyclerView;

        static {
            gifticonRecyclerView = 2131296847;
        }

        public static final int goToHistoryImageView;

        static {
            goToHistoryImageView = 2131296849;
        }

        public static final int gridLayout;

        static {
            gridLayout = 2131296853;
        }

        public static final int guideLayout;

        static {
            guideLayout = 2131296860;
        }

        public static final int guideMessageTextView;

        static {
            guideMessageTextView = 2131296862;
        }

        public static final int highlightIconImageView;

        static {
            highlightIconImageView = 2131296872;
        }

        public static final int homeActivity;

        static {
            homeActivity = 2131296874;
        }

        public static final int icon;

        static {
            icon = 2131296879;
        }

        public static final int iconImageView;

        static {
            iconImageView = 2131296880;
        }

        public static final int iconLayout;

        static {
            iconLayout = 2131296881;
        }

        public static final int iconTextView;

        static {
            iconTextView = 2131296882;
        }

        public static final int image;

        static {
            image = 2131296891;
        }

        public static final int imageBanners;

        static {
            imageBanners = 2131296892;
        }

        public static final int imageRecyclerView;

        static {
            imageRecyclerView = 2131296896;
        }

        public static final int imageView;

        static {
            imageView = 2131296898;
        }

        public static final int imageViewContainer;

        static {
            imageViewContainer = 2131296899;
        }

        public static final int inAppMessageFrameLayout;

        static {
            inAppMessageFrameLayout = 2131296914;
        }

        public static final int infoCardView;

        static {
            infoCardView = 2131296923;
        }

        public static final int infoDenominatorTextView;

        static {
            infoDenominatorTextView = 2131296924;
        }

        public static final int infoGuideTextView;

        static {
            infoGuideTextView = 2131296925;
        }

        public static final int infoImageView;

        static {
            infoImageView = 2131296926;
        }

        public static final int infoTextView;

        static {
            infoTextView = 2131296927;
        }

        public static final int inputReferralCodeGuideTextView;

        static {
            inputReferralCodeGuideTextView = 2131296928;
        }

        public static final int itemContainer;

        static {
            itemContainer = 2131296948;
        }

        public static final int label;

        static {
            label = 2131296968;
        }

        public static final int leadingDescriptionTextView;

        static {
            leadingDescriptionTextView = 2131296984;
        }

        public static final int left;

        static {
            left = 2131296985;
        }

        public static final int legendLayout;

        static {
            legendLayout = 2131296989;
        }

        public static final int limitDateTextView;

        static {
            limitDateTextView = 2131296991;
        }

        public static final int monthTextView;

        static {
            monthTextView = 2131297128;
        }

        public static final int moveButton;

        static {
            moveButton = 2131297136;
        }

        public static final int myRewardsContainerView;

        static {
            myRewardsContainerView = 2131297165;
        }

        public static final int myRewardsList;

        static {
            myRewardsList = 2131297166;
        }

        public static final int navigateGuideMessageTextView;

        static {
            navigateGuideMessageTextView = 2131297178;
        }

        public static final int navigateLayout;

        static {
            navigateLayout = 2131297179;
        }

        public static final int navigateText;

        static {
            navigateText = 2131297180;
        }

        public static final int nextMonthButton;

        static {
            nextMonthButton = 2131297194;
        }

        public static final int noticeBodyLayout;

        static {
            noticeBodyLayout = 2131297200;
        }

        public static final int noticeTitleTextView;

        static {
            noticeTitleTextView = 2131297201;
        }

        public static final int noticeView;

        static {
            noticeView = 2131297202;
        }

        public static final int pageEntryView;

        static {
            pageEntryView = 2131297240;
        }

        public static final int pointAmountTextView;

        static {
            pointAmountTextView = 2131297270;
        }

        public static final int pointContainerView;

        static {
            pointContainerView = 2131297271;
        }

        public static final int pointHistoryContainerView;

        static {
            pointHistoryContainerView = 2131297272;
        }

        public static final int pointHistoryRecyclerView;

        static {
            pointHistoryRecyclerView = 2131297273;
        }

        public static final int pointLayout;

        static {
            pointLayout = 2131297274;
        }

        public static final int pointRedemptionHistoryActivity;

        static {
            pointRedemptionHistoryActivity = 2131297275;
        }

        public static final int pointUnitTextView;

        static {
            pointUnitTextView = 2131297276;
        }

        public static final int previousMonthButton;

        static {
            previousMonthButton = 2131297284;
        }

        public static final int progressBar;

        static {
            progressBar = 2131297296;
        }

        public static final int referralBoxedInformationView;

        static {
            referralBoxedInformationView = 2131297308;
        }

        public static final int referralCodeEditText;

        static {
            referralCodeEditText = 2131297309;
        }

        public static final int referralCodeView;

        static {
            referralCodeView = 2131297310;
        }

        public static final int rewardButton;

        static {
            rewardButton = 2131297317;
        }

        public static final int rewardDialogLayout;

        static {
            rewardDialogLayout = 2131297318;
        }

        public static final int right;

        static {
            right = 2131297322;
        }

        public static final int rootView;

        static {
            rootView = 2131297337;
        }

        public static final int scrollView;

        static {
            scrollView = 2131297348;
        }

        public static final int secondTitleTextView;

        static {
            secondTitleTextView = 2131297361;
        }

        public static final int secretReward;

        static {
            secretReward = 2131297363;
        }

        public static final int shape_circle;

        static {
            shape_circle = 2131297367;
        }

        public static final int shareButton;

        static {
            shareButton = 2131297368;
        }

        public static final int sharingButton;

        static {
            sharingButton = 2131297371;
        }

        public static final int skipTodayTextView;

        static {
            skipTodayTextView = 2131297385;
        }

        public static final int snackBarParent;

        static {
            snackBarParent = 2131297388;
        }

        public static final int snackBarText;

        static {
            snackBarText = 2131297389;
        }

        public static final int swipeRefreshLayout;

        static {
            swipeRefreshLayout = 2131297436;
        }

        public static final int tabButtonImageView;

        static {
            tabButtonImageView = 2131297438;
        }

        public static final int tagTextView;

        static {
            tagTextView = 2131297440;
        }

        public static final int tagView;

        static {
            tagView = 2131297441;
        }

        public static final int textLayout;

        static {
            textLayout = 2131297463;
        }

        public static final int title;

        static {
            title = 2131297488;
        }

        public static final int titleTextView;

        static {
            titleTextView = 2131297492;
        }

        public static final int todayLegendView;

        static {
            todayLegendView = 2131297496;
        }

        public static final int toolbar;

        static {
            toolbar = 2131297498;
        }

        public static final int toolbarBackButton;

        static {
            toolbarBackButton = 2131297499;
        }

        public static final int toolbarTitleTextView;

        static {
            toolbarTitleTextView = 2131297500;
        }

        public static final int tooltipCoverLayout;

        static {
            tooltipCoverLayout = 2131297501;
        }

        public static final int tooltipCoverTextView;

        static {
            tooltipCoverTextView = 2131297502;
        }

        public static final int tooltipTextView;

        static {
            tooltipTextView = 2131297503;
        }

        public static final int topRibbonBannerLayout;

        static {
            topRibbonBannerLayout = 2131297507;
        }

        public static final int topTailView;

        static {
            topTailView = 2131297508;
        }

        public static final int trailingDescriptionTextView;

        static {
            trailingDescriptionTextView = 2131297515;
        }

        public static final int verificationButton;

        static {
            verificationButton = 2131297561;
        }

        public static final int webView;

        static {
            webView = 2131297576;
        }
    }

    public static final class array {
        private array() {
        }

        public static final int bst_calendar_day_of_week;

        static {
            bst_calendar_day_of_week = 2130903040;
        }
    }

    public static final class anim {
        private anim() {
        }

        public static final int bst_fade_in;

        static {
            bst_fade_in = 2130771983;
        }

        public static final int bst_fade_out;

        static {
            bst_fade_out = 2130771984;
        }

        public static final int bst_slide_in_from_bottom;

        static {
            bst_slide_in_from_bottom = 2130771985;
        }

        public static final int bst_slide_out_to_bottom;

        static {
            bst_slide_out_to_bottom = 2130771986;
        }
    }

    public static final class color {
        private color() {
        }

        public static final int bst_background_baby;

        static {
            bst_background_baby = 2131099720;
        }

        public static final int bst_background_baby_light;

        static {
            bst_background_baby_light = 2131099721;
        }

        public static final int bst_background_chip;

        static {
            bst_background_chip = 2131099722;
        }

        public static final int bst_background_default;

        static {
            bst_background_default = 2131099723;
        }

        public static final int bst_background_default_container;

        static {
            bst_background_default_container = 2131099724;
        }

        public static final int bst_background_emphasis;

        static {
            bst_background_emphasis = 2131099725;
        }

        public static final int bst_background_moderate;

        static {
            bst_background_moderate = 2131099726;
        }

        public static final int bst_background_muted;

        static {
            bst_background_muted = 2131099727;
        }

        public static final int bst_background_overlay_drastic;

        static {
            bst_background_overlay_drastic = 2131099728;
        }

        public static final int bst_background_subtle;

        static {
            bst_background_subtle = 2131099729;
        }

        public static final int bst_border_default;

        static {
            bst_border_default = 2131099730;
        }

        public static final int bst_border_subtle;

        static {
            bst_border_subtle = 2131099731;
        }

        public static final int bst_brand_primary;

        static {
            bst_brand_primary = 2131099732;
        }

        public static final int bst_brand_secondary;

        static {
            bst_brand_secondary = 2131099733;
        }

        public static final int bst_brand_secondary_variant;

        static {
            bst_brand_secondary_variant = 2131099734;
        }

        public static final int bst_dimmer_base;

        static {
            bst_dimmer_base = 2131099735;
        }

        public static final int bst_dimmer_drastic;

        static {
            bst_dimmer_drastic = 2131099736;
        }

        public static final int bst_dimmer_lighter;

        static {
            bst_dimmer_lighter = 2131099737;
        }

        public static final int bst_roulette_arc;

        static {
            bst_roulette_arc = 2131099738;
        }

        public static final int bst_text_default;

        static {
            bst_text_default = 2131099739;
        }

        public static final int bst_text_default_light;

        static {
            bst_text_default_light = 2131099740;
        }

        public static final int bst_text_disabled;

        static {
            bst_text_disabled = 2131099741;
        }

        public static final int bst_text_filter_overlay;

        static {
            bst_text_filter_overlay = 2131099742;
        }

        public static final int bst_text_overlay;

        static {
            bst_text_overlay = 2131099743;
        }

        public static final int bst_text_subtle;

        static {
            bst_text_subtle = 2131099744;
        }

        public static final int bst_text_subtle_dark;

        static {
            bst_text_subtle_dark = 2131099745;
        }

        public static final int bst_text_subtle_light;

        static {
            bst_text_subtle_light = 2131099746;
        }

        public static final int bst_text_supportive;

        static {
            bst_text_supportive = 2131099747;
        }

        public static final int bst_text_title;

        static {
            bst_text_title = 2131099748;
        }

        public static final int bst_text_title_light;

        static {
            bst_text_title_light = 2131099749;
        }
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int bst_attendance_campaign_default_image_size;

        static {
            bst_attendance_campaign_default_image_size = 2131165278;
        }

        public static final int bst_attendance_campaign_view_margin;

        static {
            bst_attendance_campaign_view_margin = 2131165279;
        }
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bst_calendar_legend;

        static {
            bst_calendar_legend = 2131230939;
        }

        public static final int bst_ic_arrow_back;

        static {
            bst_ic_arrow_back = 2131230940;
        }

        public static final int bst_ic_arrow_down;

        static {
            bst_ic_arrow_down = 2131230941;
        }

        public static final int bst_ic_attendance;

        static {
            bst_ic_attendance = 2131230942;
        }

        public static final int bst_ic_barcode;

        static {
            bst_ic_barcode = 2131230943;
        }

        public static final int bst_ic_blast;

        static {
            bst_ic_blast = 2131230944;
        }

        public static final int bst_ic_check;

        static {
            bst_ic_check = 2131230945;
        }

        public static final int bst_ic_chevron_left;

        static {
            bst_ic_chevron_left = 2131230946;
        }

        public static final int bst_ic_chevron_right;

        static {
            bst_ic_chevron_right = 2131230947;
        }

        public static final int bst_ic_close;

        static {
            bst_ic_close = 2131230948;
        }

        public static final int bst_ic_coins;

        static {
            bst_ic_coins = 2131230949;
        }

        public static final int bst_ic_confetti_animated;

        static {
            bst_ic_confetti_animated = 2131230950;
        }

        public static final int bst_ic_coupon;

        static {
            bst_ic_coupon = 2131230951;
        }

        public static final int bst_ic_error;

        static {
            bst_ic_error = 2131230952;
        }

        public static final int bst_ic_error_3x;

        static {
            bst_ic_error_3x = 2131230953;
        }

        public static final int bst_ic_gifticon;

        static {
            bst_ic_gifticon = 2131230954;
        }

        public static final int bst_ic_information;

        static {
            bst_ic_information = 2131230955;
        }

        public static final int bst_ic_money_bag;

        static {
            bst_ic_money_bag = 2131230956;
        }

        public static final int bst_ic_naverpay;

        static {
            bst_ic_naverpay = 2131230957;
        }

        public static final int bst_ic_naverpay_point_badge;

        static {
            bst_ic_naverpay_point_badge = 2131230958;
        }

        public static final int bst_ic_point;

        static {
            bst_ic_point = 2131230959;
        }

        public static final int bst_ic_round_close;

        static {
            bst_ic_round_close = 2131230960;
        }

        public static final int bst_ic_share;

        static {
            bst_ic_share = 2131230961;
        }

        public static final int bst_ic_sharing;

        static {
            bst_ic_sharing = 2131230962;
        }

        public static final int bst_ic_sports;

        static {
            bst_ic_sports = 2131230963;
        }

        public static final int bst_ic_ticket;

        static {
            bst_ic_ticket = 2131230964;
        }

        public static final int bst_scratch_hand;

        static {
            bst_scratch_hand = 2131230965;
        }

        public static final int bst_shape_circle;

        static {
            bst_shape_circle = 2131230966;
        }

        public static final int bst_shape_inverted_triangle;

        static {
            bst_shape_inverted_triangle = 2131230967;
        }

        public static final int bst_shape_outline;

        static {
            bst_shape_outline = 2131230968;
        }

        public static final int bst_shape_rect_border;

        static {
            bst_shape_rect_border = 2131230969;
        }

        public static final int bst_shape_rounded_rectangle;

        static {
            bst_shape_rounded_rectangle = 2131230970;
        }

        public static final int bst_shape_rounded_rectangle_12dp;

        static {
            bst_shape_rounded_rectangle_12dp = 2131230971;
        }

        public static final int bst_shape_rounded_rectangle_12dp_light;

        static {
            bst_shape_rounded_rectangle_12dp_light = 2131230972;
        }

        public static final int bst_shape_rounded_rectangle_8dp;

        static {
            bst_shape_rounded_rectangle_8dp = 2131230973;
        }

        public static final int bst_shape_triangle;

        static {
            bst_shape_triangle = 2131230974;
        }
    }

    public static final class layout {
        private layout() {
        }

        public static final int bst_activity_campaign;

        static {
            bst_activity_campaign = 2131492951;
        }

        public static final int bst_activity_error;

        static {
            bst_activity_error = 2131492952;
        }

        public static final int bst_activity_external_point_exchange;

        static {
            bst_activity_external_point_exchange = 2131492953;
        }

        public static final int bst_activity_gifticon;

        static {
            bst_activity_gifticon = 2131492954;
        }

        public static final int bst_activity_gifticon_list;

        static {
            bst_activity_gifticon_list = 2131492955;
        }

        public static final int bst_activity_home;

        static {
            bst_activity_home = 2131492956;
        }

        public static final int bst_activity_in_app_message;

        static {
            bst_activity_in_app_message = 2131492957;
        }

        public static final int bst_activity_point_redemption_history;

        static {
            bst_activity_point_redemption_history = 2131492958;
        }

        public static final int bst_activity_referral;

        static {
            bst_activity_referral = 2131492959;
        }

        public static final int bst_attendance_campaign_v2_view;

        static {
            bst_attendance_campaign_v2_view = 2131492960;
        }

        public static final int bst_attendance_campaign_view;

        static {
            bst_attendance_campaign_view = 2131492961;
        }

        public static final int bst_banner_item;

        static {
            bst_banner_item = 2131492962;
        }

        public static final int bst_bottom_sheet_dialog;

        static {
            bst_bottom_sheet_dialog = 2131492963;
        }

        public static final int bst_bottom_sheet_dialog_item;

        static {
            bst_bottom_sheet_dialog_item = 2131492964;
        }

        public static final int bst_boxed_information_view;

        static {
            bst_boxed_information_view = 2131492965;
        }

        public static final int bst_calendar_sequence_view;

        static {
            bst_calendar_sequence_view = 2131492966;
        }

        public static final int bst_calendar_view;

        static {
            bst_calendar_view = 2131492967;
        }

        public static final int bst_campaign_action;

        static {
            bst_campaign_action = 2131492968;
        }

        public static final int bst_campaign_info;

        static {
            bst_campaign_info = 2131492969;
        }

        public static final int bst_campaign_notice;

        static {
            bst_campaign_notice = 2131492970;
        }

        public static final int bst_campaign_result_view;

        static {
            bst_campaign_result_view = 2131492971;
        }

        public static final int bst_campaign_reward_dialog;

        static {
            bst_campaign_reward_dialog = 2131492972;
        }

        public static final int bst_error_view;

        static {
            bst_error_view = 2131492973;
        }

        public static final int bst_fragment_banner;

        static {
            bst_fragment_banner = 2131492974;
        }

        public static final int bst_fragment_campaign_list;

        static {
            bst_fragment_campaign_list = 2131492975;
        }

        public static final int bst_fragment_gifticon_list;

        static {
            bst_fragment_gifticon_list = 2131492976;
        }

        public static final int bst_fragment_my_rewards;

        static {
            bst_fragment_my_rewards = 2131492977;
        }

        public static final int bst_fragment_point_redemption_history;

        static {
            bst_fragment_point_redemption_history = 2131492978;
        }

        public static final int bst_image_banner_item;

        static {
            bst_image_banner_item = 2131492979;
        }

        public static final int bst_in_app_message_item;

        static {
            bst_in_app_message_item = 2131492980;
        }

        public static final int bst_item_calendar_cell;

        static {
            bst_item_calendar_cell = 2131492981;
        }

        public static final int bst_item_campaign;

        static {
            bst_item_campaign = 2131492982;
        }

        public static final int bst_item_gifticon;

        static {
            bst_item_gifticon = 2131492983;
        }

        public static final int bst_item_point_redemption_history;

        static {
            bst_item_point_redemption_history = 2131492984;
        }

        public static final int bst_opt_in_marketing_campaign_view;

        static {
            bst_opt_in_marketing_campaign_view = 2131492985;
        }

        public static final int bst_page_entry_view;

        static {
            bst_page_entry_view = 2131492986;
        }

        public static final int bst_point_fragment;

        static {
            bst_point_fragment = 2131492987;
        }

        public static final int bst_pop_up_dialog;

        static {
            bst_pop_up_dialog = 2131492988;
        }

        public static final int bst_referral_campaign_view;

        static {
            bst_referral_campaign_view = 2131492989;
        }

        public static final int bst_ribbon_banner;

        static {
            bst_ribbon_banner = 2131492990;
        }

        public static final int bst_secret_reward;

        static {
            bst_secret_reward = 2131492991;
        }

        public static final int bst_secret_reward_item;

        static {
            bst_secret_reward_item = 2131492992;
        }

        public static final int bst_stamp_campaign_view;

        static {
            bst_stamp_campaign_view = 2131492993;
        }

        public static final int bst_stamp_item;

        static {
            bst_stamp_item = 2131492994;
        }

        public static final int bst_toast;

        static {
            bst_toast = 2131492995;
        }

        public static final int bst_toolbar;

        static {
            bst_toolbar = 2131492996;
        }

        public static final int bst_tooltip_layout;

        static {
            bst_tooltip_layout = 2131492997;
        }
    }

    public static final class string {
        private string() {
        }

        public static final int bst_attendance_guide_message;

        static {
            bst_attendance_guide_message = 2131886161;
        }

        public static final int bst_banner_position;

        static {
            bst_banner_position = 2131886162;
        }

        public static final int bst_calendar_month_format;

        static {
            bst_calendar_month_format = 2131886163;
        }

        public static final int bst_calendar_today_text;

        static {
            bst_calendar_today_text = 2131886164;
        }

        public static final int bst_campaign_title;

        static {
            bst_campaign_title = 2131886165;
        }

        public static final int bst_close;

        static {
            bst_close = 2131886166;
        }

        public static final int bst_confirm_text;

        static {
            bst_confirm_text = 2131886167;
        }

        public static final int bst_coupon;

        static {
            bst_coupon = 2131886168;
        }

        public static final int bst_coupon_description;

        static {
            bst_coupon_description = 2131886169;
        }

        public static final int bst_empty_campaign_message;

        static {
            bst_empty_campaign_message = 2131886170;
        }

        public static final int bst_empty_campaign_point_redemption_history;

        static {
            bst_empty_campaign_point_redemption_history = 2131886171;
        }

        public static final int bst_empty_gifticons;

        static {
            bst_empty_gifticons = 2131886172;
        }

        public static final int bst_error_title;

        static {
            bst_error_title = 2131886173;
        }

        public static final int bst_fail_to_load_banners;

        static {
            bst_fail_to_load_banners = 2131886174;
        }

        public static final int bst_fail_to_load_campaigns;

        static {
            bst_fail_to_load_campaigns = 2131886175;
        }

        public static final int bst_fail_to_load_point_redemption_history;

        static {
            bst_fail_to_load_point_redemption_history = 2131886176;
        }

        public static final int bst_gifticon_canceled;

        static {
            bst_gifticon_canceled = 2131886177;
        }

        public static final int bst_gifticon_description_more_than_zero;

        static {
            bst_gifticon_description_more_than_zero = 2131886178;
        }

        public static final int bst_gifticon_description_zero;

        static {
            bst_gifticon_description_zero = 2131886179;
        }

        public static final int bst_gifticon_expired;

        static {
            bst_gifticon_expired = 2131886180;
        }

        public static final int bst_gifticon_expired_date;

        static {
            bst_gifticon_expired_date = 2131886181;
        }

        public static final int bst_gifticon_publish;

        static {
            bst_gifticon_publish = 2131886182;
        }

        public static final int bst_gifticon_publishable_date;

        static {
            bst_gifticon_publishable_date = 2131886183;
        }

        public static final int bst_gifticon_show;

        static {
            bst_gifticon_show = 2131886184;
        }

        public static final int bst_gifticon_tag_canceled;

        static {
            bst_gifticon_tag_canceled = 2131886185;
        }

        public static final int bst_gifticon_tag_expired;

        static {
            bst_gifticon_tag_expired = 2131886186;
        }

        public static final int bst_gifticon_tag_idle;

        static {
            bst_gifticon_tag_idle = 2131886187;
        }

        public static final int bst_gifticon_tag_published;

        static {
            bst_gifticon_tag_published = 2131886188;
        }

        public static final int bst_gifticon_tag_used;

        static {
            bst_gifticon_tag_used = 2131886189;
        }

        public static final int bst_gifticon_title;

        static {
            bst_gifticon_title = 2131886190;
        }

        public static final int bst_gifticon_used;

        static {
            bst_gifticon_used = 2131886191;
        }

        public static final int bst_go_update_message;

        static {
            bst_go_update_message = 2131886192;
        }

        public static final int bst_load_campaign_error;

        static {
            bst_load_campaign_error = 2131886193;
        }

        public static final int bst_login_needed;

        static {
            bst_login_needed = 2131886194;
        }

        public static final int bst_naverpay_point_description;

        static {
            bst_naverpay_point_description = 2131886195;
        }

        public static final int bst_no_image_error;

        static {
            bst_no_image_error = 2131886196;
        }

        public static final int bst_point_exchange;

        static {
            bst_point_exchange = 2131886197;
        }

        public static final int bst_point_redemption_history_title;

        static {
            bst_point_redemption_history_title = 2131886198;
        }

        public static final int bst_referral_authorize;

        static {
            bst_referral_authorize = 2131886199;
        }

        public static final int bst_referral_code_guide_message;

        static {
            bst_referral_code_guide_message = 2131886200;
        }

        public static final int bst_referral_current_situation;

        static {
            bst_referral_current_situation = 2131886201;
        }

        public static final int bst_referral_current_situation_registered;

        static {
            bst_referral_current_situation_registered = 2131886202;
        }

        public static final int bst_referral_current_situation_registered_unit;

        static {
            bst_referral_current_situation_registered_unit = 2131886203;
        }

        public static final int bst_referral_input_code_text;

        static {
            bst_referral_input_code_text = 2131886204;
        }

        public static final int bst_referral_input_guide_text;

        static {
            bst_referral_input_guide_text = 2131886205;
        }

        public static final int bst_referral_navigate_guide_message;

        static {
            bst_referral_navigate_guide_message = 2131886206;
        }

        public static final int bst_referral_navigate_text;

        static {
            bst_referral_navigate_text = 2131886207;
        }

        public static final int bst_referral_share_done_text;

        static {
            bst_referral_share_done_text = 2131886208;
        }

        public static final int bst_referral_share_failed_message;

        static {
            bst_referral_share_failed_message = 2131886209;
        }

        public static final int bst_referral_share_text;

        static {
            bst_referral_share_text = 2131886210;
        }

        public static final int bst_referral_title;

        static {
            bst_referral_title = 2131886211;
        }

        public static final int bst_referral_verify;

        static {
            bst_referral_verify = 2131886212;
        }

        public static final int bst_referral_verify_success;

        static {
            bst_referral_verify_success = 2131886213;
        }

        public static final int bst_retry_suggestion_message;

        static {
            bst_retry_suggestion_message = 2131886214;
        }

        public static final int bst_share_failed_message;

        static {
            bst_share_failed_message = 2131886215;
        }

        public static final int bst_share_text;

        static {
            bst_share_text = 2131886216;
        }

        public static final int bst_skip_view_today;

        static {
            bst_skip_view_today = 2131886217;
        }

        public static final int bst_suggest_update_message;

        static {
            bst_suggest_update_message = 2131886218;
        }

        public static final int bst_ticket;

        static {
            bst_ticket = 2131886219;
        }

        public static final int bst_ticket_description_more_than_zero;

        static {
            bst_ticket_description_more_than_zero = 2131886220;
        }

        public static final int bst_ticket_description_zero;

        static {
            bst_ticket_description_zero = 2131886221;
        }

        public static final int bst_unknown_error;

        static {
            bst_unknown_error = 2131886222;
        }
    }

    public static final class style {
        private style() {
        }

        public static final int Bst_Theme_Booster_AppCompat_Translucent;

        static {
            Bst_Theme_Booster_AppCompat_Translucent = 2131951915;
        }

        public static final int bst_bottom_sheet_dialog_animation;

        static {
            bst_bottom_sheet_dialog_animation = 2131952811;
        }

        public static final int bst_bottom_sheet_dialog_style;

        static {
            bst_bottom_sheet_dialog_style = 2131952812;
        }

        public static final int bst_phantombox_h1_bold;

        static {
            bst_phantombox_h1_bold = 2131952813;
        }

        public static final int bst_phantombox_h4_bold;

        static {
            bst_phantombox_h4_bold = 2131952814;
        }

        public static final int bst_phantombox_h9;

        static {
            bst_phantombox_h9 = 2131952815;
        }

        public static final int bst_phantombox_h9_bold;

        static {
            bst_phantombox_h9_bold = 2131952816;
        }

        public static final int bst_popup_window_animation;

        static {
            bst_popup_window_animation = 2131952817;
        }
    }
}
