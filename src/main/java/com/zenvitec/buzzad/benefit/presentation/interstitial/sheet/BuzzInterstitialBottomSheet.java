/*
 * Shows the native ads loaded for one interstitial unit as a horizontally scrolling, snapping list
 * inside a bottom-sheet activity. onCreate reads the unit id from the launching intent and pulls
 * that unit's ads, listener and config from BuzzInterstitialDataManager. It closes at once when
 * the id or ads are missing. In portrait each list item binds its own full ad layout. Otherwise
 * items show only media, and the details of the page snapped to the center are bound into views of
 * the bottom sheet outside the list, refreshed from a scroll listener. The activity closes on a
 * background tap or on a close request from BuzzInterstitialEventManager, and onDestroy reports
 * onAdClosed to the listener.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.sheet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.config.UnitConfig;
import com.zenvitec.buzzad.benefit.core.models.Ad;
import com.zenvitec.buzzad.benefit.core.models.Product;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialCloseEventListener;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialConfig;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialDataManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialEventManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialToFeedLayout;
import com.zenvitec.buzzad.benefit.presentation.interstitial.ScaleLinearLayoutManager;
import com.zenvitec.buzzad.benefit.presentation.interstitial.bi.BuzzInterstitialEventTracker;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;
import com.zenvitec.buzzbenefit.BuzzCtaView;
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig;
import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitialListener;
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil;
import com.zenvitec.lib.BuzzLog;

import java.util.List;
import java.util.Locale;

public class BuzzInterstitialBottomSheet extends AppCompatActivity {
    /**
     * Intent extra key the launcher must fill with the unit id; without it onCreate finishes the
     * activity before building any views.
     */
    public static final String EXTRA_UNIT_ID = "com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet.EXTRA_UNIT_ID";
    private static final String TAG = "InterstitialAdBottomSheet";

    private String unitId;
    private String feedUnitId;
    private ViewGroup backgroundLayout;
    private ViewGroup bottomSheetLayout;

    private RecyclerView recyclerView;

    private BuzzInterstitialListener interstitialListener;
    private BuzzInterstitialEventTracker eventTracker;

    private BuzzInterstitialConfig config;
    /**
     * Kept as a final field so the same instance is registered in onCreate and unregistered in
     * onDestroy; any close request broadcast while the sheet is open finishes this activity.
     */
    private final BuzzInterstitialCloseEventListener closeEventListener = new BuzzInterstitialCloseEventListener() {
        @Override
        public void onAdCloseRequest() {
            finish();
        }
    };

    /**
     * Adapter position of the ad last bound into the shared sheet views; -1 matches no position,
     * so the first snapped page always gets bound.
     */
    private int currentPosition = -1;

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 right after finish turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buzz_interstitial_view_pager_ads);

        unitId = getUnitIdFromIntent();
        List<NativeAd> ads = BuzzInterstitialDataManager.getInstance().getNativeAds(unitId);

        // Returning before the fields are set leaves interstitialListener null, so onDestroy skips
        // onAdClosed for a sheet that never showed.
        if (unitId == null || ads == null || ads.isEmpty()) {
            finish();
            return;
        }

        backgroundLayout = findViewById(R.id.bottom_sheet_background_layout);
        bottomSheetLayout = findViewById(R.id.bottom_sheet_layout);
        recyclerView = findViewById(R.id.recyclerView);
        interstitialListener = BuzzInterstitialDataManager.getInstance().getInterstitialAdEventListener();
        eventTracker = new BuzzInterstitialEventTracker(unitId);
        feedUnitId = getFeedUnitId();
        // config must be set before setupRecyclerView, because the binding helpers read it for the
        // theme, inquiry button and navigator.
        config = BuzzInterstitialDataManager.getInstance().getConfig(unitId);

        setupBackgroundClick();
        setupRecyclerView(ads);

        registerCloseListener();
        // Applies window insets to the sheet container identified by this id.
        WindowInsetsUtil.setupBottomSheetWindowInsets(this, R.id.bottom_sheet_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks up the whole hierarchy, so it finds the first feed-link title added by
        // bindFeedLayout, or null when none has been added yet; setFeedLinkTitle accepts null.
        TextView titleTextView = findViewById(R.id.navigationTitleText);

        setFeedLinkTitle(titleTextView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseListener();
        // Null when onCreate finished early or the data manager had no listener.
        if (interstitialListener != null) {
            interstitialListener.onAdClosed();
        }
    }

    private String getUnitIdFromIntent() {
        return getIntent().getStringExtra(EXTRA_UNIT_ID);
    }

    private void setupBackgroundClick() {
        // Taps on the dimmed area around the sheet close the activity.
        backgroundLayout.setOnClickListener(createCloseClickListener());
    }

    private void registerCloseListener() {
        BuzzInterstitialEventManager.registerInterstitialCloseEventListener(closeEventListener);
    }

    private void unregisterCloseListener() {
        BuzzInterstitialEventManager.unregisterInterstitialCloseEventListener(closeEventListener);
    }

    private View.OnClickListener createCloseClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
    }

    private String getFeedUnitId() {
        // Null when no feed config exists; setFeedLinkTitle then leaves the feed link title text
        // unchanged.
        UnitConfig unitConfig = BuzzAdBenefitBase.getInstance().config.getFeedConfig();
        return unitConfig != null ? unitConfig.getUnitId() : null;
    }

    private void setupRecyclerView(List<NativeAd> ads) {
        ListAdapter<NativeAd, RecyclerView.ViewHolder> adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // This is used to set position of items to CENTER
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // Besides centering one page per fling, the helper is reused by updateCurrentPagerItem to
        // find which page is centered.
        snapHelper.attachToRecyclerView(recyclerView);

        adapter.submitList(ads);

        // Portrait uses a plain horizontal list in which every item carries its whole ad, so no
        // scroll tracking is needed.
        if (DeviceUtils.isScreenOrientationPortrait(getResources())) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);

            int viewBottomSheetDividerIdRes = R.drawable.buzz_interstitial_view_bottom_sheet_divider;
            // Adds the divider drawable between items but not after the last one: with three ads,
            // positions 0 and 1 get the divider offset and position 2 gets an empty rect.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.HORIZONTAL) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // No divider after the last item
                    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                        outRect.setEmpty();
                    } else {
                        super.getItemOffsets(outRect, view, parent, state);
                    }
                }
            };
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(recyclerView.getContext(), viewBottomSheetDividerIdRes));
            recyclerView.addItemDecoration(dividerItemDecoration);

        } else {
            // Other orientations use the scaling layout manager, and the ad details live in the
            // shared sheet views, which are rebound whenever the scroll state changes.
            ScaleLinearLayoutManager layoutManager = new ScaleLinearLayoutManager(recyclerView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    updateCurrentPagerItem(snapHelper, layoutManager, adapter);
                }
            });
            // A one-pixel programmatic scroll fires onScrollStateChanged so the first centered ad
            // is bound into the sheet without the user scrolling.
            recyclerView.smoothScrollBy(1, 0);
        }
    }

    /**
     * Runs on every scroll state change (dragging, settling, idle). It asks the snap helper for
     * the centered view and gets its adapter position. It rebinds only when that position differs
     * from currentPosition, so one ad is not bound again at each state change. The cast requires
     * the item layout's root to be a NativeAdViewInternal.
     */
    private void updateCurrentPagerItem(PagerSnapHelper snapHelper, RecyclerView.LayoutManager layoutManager, ListAdapter<NativeAd, RecyclerView.ViewHolder> adapter) {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int newCurrentPosition = layoutManager.getPosition(view);
        if (currentPosition == newCurrentPosition) {
            return;
        }
        currentPosition = newCurrentPosition;

        bindPagerAd(adapter.getCurrentList().get(currentPosition), (NativeAdViewInternal) view);
    }

    private ListAdapter<NativeAd, RecyclerView.ViewHolder> createAdapter() {
        // Items count as the same only when they are the same instance; contents are compared by
        // the wrapped ad's id.
        return new ListAdapter<NativeAd, RecyclerView.ViewHolder>(new DiffUtil.ItemCallback<NativeAd>() {
            @Override
            public boolean areItemsTheSame(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull NativeAd oldItem, @NonNull NativeAd newItem) {
                return oldItem.getAd().getId() == newItem.getAd().getId();
            }
        }) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                NativeAd nativeAd = getItem(position);

                // The pager item layout's root view must be a NativeAdViewInternal for this cast
                // to succeed.
                NativeAdViewInternal itemView = (NativeAdViewInternal) holder.itemView;

                // Orientation is checked at bind time, so portrait items get the full layout and
                // other items get media only.
                if (DeviceUtils.isScreenOrientationPortrait(getResources())) {
                    bindPortraitItem(nativeAd, itemView);
                } else {
                    bindMediaOnly(nativeAd, itemView);
                }

                itemView.invalidate();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because RecyclerView attaches item views
                // itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buzz_interstitial_view_interstitial_ad_pager_item, parent, false);
                // Empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(view) {};
            }
        };
    }

    /**
     * Binds only the media view of an item; title, icon, CTA and price are bound separately into
     * the sheet by bindPagerAd.
     */
    private void bindMediaOnly(NativeAd nativeAd, NativeAdViewInternal itemView) {
        BuzzMediaViewInternal mediaView = itemView.findViewById(R.id.ad_media_view);

        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(itemView, mediaView)
                .build();

        binder.bind(nativeAd);
    }

    /**
     * Binds the centered ad: media from its item view, and text, icon, CTA, inquiry and feed link
     * from views in bottomSheetLayout. The price views are found through the activity's
     * findViewById, which returns the first view in the whole hierarchy with each id. Unlike the
     * portrait binding, the CPS description is also made clickable here.
     */
    private void bindPagerAd(NativeAd currentNativeAd, NativeAdViewInternal currentItemView) {
        Context context = currentItemView.getContext();

        BuzzMediaViewInternal mediaView = currentItemView.findViewById(R.id.ad_media_view);
        TextView descriptionTextView = bottomSheetLayout.findViewById(R.id.ad_description_text);
        TextView titleTextView = bottomSheetLayout.findViewById(R.id.ad_title_text);
        ImageView iconImageView = bottomSheetLayout.findViewById(R.id.ad_icon_image);
        ImageView inquiryButton = bottomSheetLayout.findViewById(R.id.interstitial_ad_inquiry_button);
        LinearLayout linkViewContainer = bottomSheetLayout.findViewById(R.id.linkViewContainer);
        CtaViewFrame ctaViewFrame = bottomSheetLayout.findViewById(R.id.ctaViewFrame);
        BuzzCtaView buzzCtaView = ctaViewFrame.getCtaView();

        ViewGroup cpsLayout = findViewById(R.id.cpsLayout);
        TextView discountedPriceText = findViewById(R.id.discountedPriceText);
        TextView originalPriceText = findViewById(R.id.originalPriceText);
        TextView discountPercentageText = findViewById(R.id.discountPercentageText);
        TextView comparePriceButton = findViewById(R.id.comparePriceButton);
        TextView cpsDescription = findViewById(R.id.cpsDescription);

        NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(currentItemView, mediaView)
                .ctaView(buzzCtaView);

        Ad ad = currentNativeAd.getAd();
        // CPS (product) ads swap the title, icon and description for the price block, and make the
        // price texts clickable instead of binding text fields.
        if (ad.isCps()) {
            titleTextView.setVisibility(View.GONE);
            iconImageView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
            cpsLayout.setVisibility(View.VISIBLE);

            bindCpsPrice(ad, originalPriceText, discountedPriceText, discountPercentageText, comparePriceButton);

            builder
                    .addClickableView(originalPriceText)
                    .addClickableView(discountedPriceText)
                    .addClickableView(discountPercentageText)
                    .addClickableView(cpsDescription);
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            iconImageView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
            cpsLayout.setVisibility(View.GONE);

            builder.descriptionTextView(descriptionTextView)
                    .titleTextView(titleTextView)
                    .iconImageView(iconImageView);
        }

        // Built only after every optional view is registered, so the binder knows the CTA and all
        // clickable views before it binds.
        builder.build().bind(currentNativeAd);


        setupInquiryButton(inquiryButton);

        bindFeedLayout(linkViewContainer, currentNativeAd);

        // Forces a redraw of the sheet after its views were rebound in place.
        bottomSheetLayout.invalidate();
    }

    /**
     * Portrait counterpart of bindPagerAd: every view, including the CTA, inquiry button and feed
     * link, is looked up inside the item itself, so each list page shows a complete ad.
     */
    private void bindPortraitItem(NativeAd nativeAd, NativeAdViewInternal itemView) {
        Context context = itemView.getContext();

        BuzzMediaViewInternal mediaView = itemView.findViewById(R.id.ad_media_view);
        TextView descriptionTextView = itemView.findViewById(R.id.ad_description_text);
        CtaViewFrame ctaViewFrame = itemView.findViewById(R.id.ctaViewFrame);
        BuzzCtaView buzzCtaView = ctaViewFrame.getCtaView();
        ImageView inquiryButton = itemView.findViewById(R.id.interstitial_ad_inquiry_button);
        LinearLayout linkViewContainer = itemView.findViewById(R.id.linkViewContainer);
        TextView titleTextView = itemView.findViewById(R.id.ad_title_text);
        ImageView iconImageView = itemView.findViewById(R.id.ad_icon_image);

        ViewGroup cpsLayout = itemView.findViewById(R.id.cpsLayout);
        TextView discountedPriceText = itemView.findViewById(R.id.discountedPriceText);
        TextView originalPriceText = itemView.findViewById(R.id.originalPriceText);
        TextView discountPercentageText = itemView.findViewById(R.id.discountPercentageText);
        TextView comparePriceButton = itemView.findViewById(R.id.comparePriceButton);


        NativeAdViewBinder.Builder builder = new NativeAdViewBinder.Builder(itemView, mediaView);

        Ad ad = nativeAd.getAd();
        if (ad.isCps()) {
            iconImageView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            descriptionTextView.setVisibility(View.GONE);
            cpsLayout.setVisibility(View.VISIBLE);

            bindCpsPrice(ad, originalPriceText, discountedPriceText, discountPercentageText, comparePriceButton);

            builder.ctaView(buzzCtaView)
                    .addClickableView(originalPriceText)
                    .addClickableView(discountedPriceText)
                    .addClickableView(discountPercentageText);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
            titleTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setVisibility(View.VISIBLE);
            cpsLayout.setVisibility(View.GONE);

            builder.titleTextView(titleTextView)
                    .descriptionTextView(descriptionTextView)
                    .iconImageView(iconImageView)
                    .ctaView(buzzCtaView);
        }

        builder.build().bind(nativeAd);
        setupInquiryButton(inquiryButton);

        bindFeedLayout(linkViewContainer, nativeAd);
    }

    /**
     * Fills the price block from the ad's product and returns with the views unchanged when there
     * is none. Example: price 20000 and discounted 15000 give round(5000 / 20000 * 100) = 25, so
     * 15000 is the main price, 20000 is struck through and "25%" is shown. When the discounted
     * price is not lower, the percentage stays 0 and only the regular price is shown.
     */
    private void bindCpsPrice(Ad ad, TextView originalPriceText, TextView discountedPriceText, TextView discountPercentageText, TextView comparePriceButton) {
        Product product = ad.getProduct();
        if (product == null) {
            return;
        }

        if (product.getDiscountedPrice() != null) {
            // The strike-through flag is set whenever a discounted price exists; in the
            // zero-percent branch the original text is emptied, so the flag has no visible effect.
            originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            int discountPercentage = 0;
            if (product.getPrice() > product.getDiscountedPrice()) {
                discountPercentage = Math.round((product.getPrice() - product.getDiscountedPrice().floatValue()) / product.getPrice() * 100.0F);
            }

            if (discountPercentage > 0) {
                discountedPriceText.setText(formatPrice(product.getDiscountedPrice().longValue()));
                originalPriceText.setText(formatPrice((long) product.getPrice()));
                // Locale.ROOT keeps the percentage digits in plain ASCII whatever the device
                // locale.
                discountPercentageText.setText(String.format(Locale.ROOT, "%d%%", discountPercentage));
                discountPercentageText.setVisibility(View.VISIBLE);
            } else {
                discountedPriceText.setText(formatPrice((long) product.getPrice()));
                originalPriceText.setText("");
                discountPercentageText.setVisibility(View.GONE);
            }
        } else {
            discountedPriceText.setText(formatPrice((long) product.getPrice()));
            originalPriceText.setText("");
            discountPercentageText.setVisibility(View.GONE);
        }

        // The compare button appears only for a non-empty price-check URL; it takes the theme's
        // primary color and an underline, and opens that URL.
        if (!TextUtils.isEmpty(product.getPriceCheckUrl())) {
            comparePriceButton.setVisibility(View.VISIBLE);
            comparePriceButton.setTextColor(config.getBuzzAdInterstitialTheme().getColorPrimary());
            comparePriceButton.setPaintFlags(comparePriceButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            comparePriceButton.setOnClickListener(v -> openPriceCheckPage(product, v));
        } else {
            comparePriceButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the price-check URL in whatever app handles ACTION_VIEW. NEW_TASK starts it in its own
     * task. If no app can handle it, the error is logged and a toast is shown instead of crashing.
     */
    private void openPriceCheckPage(Product product, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getPriceCheckUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            BuzzLog.e(TAG, "updateCpsLayout", exception);
            Toast.makeText(this, getString(com.zenvitec.buzzad.browser.R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show();
        }
    }

    private String formatPrice(long price) {
        // The unit string resource is the format pattern and the price is its single argument,
        // formatted in the device's default locale.
        return String.format(Locale.getDefault(), getString(R.string.buzz_interstitial_cps_unit), price);
    }

    /**
     * Hides the container when the config has no navigator. Otherwise it puts a fresh, themed
     * feed-entry layout in the container, logs a FEED_ENTRY show event on every bind, and sets the
     * container's click to open the feed.
     */
    private void bindFeedLayout(ViewGroup feedConnectedView, NativeAd ad) {
        BuzzAdNavigator buzzAdNavigator = config.getBuzzAdNavigator();
        if (buzzAdNavigator == null) {
            feedConnectedView.setVisibility(View.GONE);
            return;
        }

        BuzzInterstitialToFeedLayout layout = new BuzzInterstitialToFeedLayout(feedConnectedView.getContext());

        layout.setBuzzAdTheme(config.getBuzzAdInterstitialTheme());

        // Clearing first keeps repeated binds of the same container, whether a recycled item or
        // the shared sheet, from stacking several feed layouts.
        feedConnectedView.removeAllViews();
        feedConnectedView.addView(layout);
        trackFeedShow();
        feedConnectedView.setOnClickListener(createFeedClickListener(buzzAdNavigator, ad));

        feedConnectedView.setVisibility(View.VISIBLE);

        TextView titleTextView = layout.findViewById(R.id.navigationTitleText);
        setFeedLinkTitle(titleTextView);
    }

    /**
     * Sets the link-to-feed text only when a feed unit is configured; with no feed unit or no
     * title view it does nothing.
     */
    private void setFeedLinkTitle(TextView titleTextView) {
        if (feedUnitId == null) {
            return;
        }

        if (titleTextView == null) {
            return;
        }

        titleTextView.setText(R.string.buzz_interstitial_link_to_feed);
    }

    private View.OnClickListener createFeedClickListener(BuzzAdNavigator buzzAdNavigator, NativeAd ad) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buzzAdNavigator != null) {
                    trackFeedClick();
                    // Records that the feed is being entered from an interstitial, tagged with the
                    // clicked ad's unit id, before opening it.
                    buzzAdNavigator.setEntryPoint(new EntryPoint(EntryPoint.Type.INTERSTITIAL, ad.getUnitId()));

                    // Opens the benefit hub with a default config built with no options set.
                    BuzzBenefitHubConfig buzzBenefitHubConfig = new BuzzBenefitHubConfig.Builder().build();
                    buzzAdNavigator.open(v.getContext(), buzzBenefitHubConfig);
                }
            }
        };
    }

    /**
     * Shows the button and sets its click handler when the config enables inquiries, and hides it
     * otherwise; rebinding replaces any earlier listener.
     */
    private void setupInquiryButton(@NonNull View inquiryButton) {
        if (config.isInquiryButtonEnabled()) {
            inquiryButton.setOnClickListener(v -> showInquiryPage(inquiryButton, v));
            inquiryButton.setVisibility(View.VISIBLE);
        } else {
            inquiryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the inquiry page using the button's context.
     */
    private static void showInquiryPage(View inquiryButton, View view) {
        InquiryManager.showInquiryPage(inquiryButton.getContext());
    }

    /**
     * Each call logs one show event for the feed entry under the unit id given to the tracker in
     * onCreate; it runs once per bindFeedLayout.
     */
    private void trackFeedShow() {
        eventTracker.trackEvent(BuzzInterstitialEventTracker.EventType.INTERSTITIAL_SHOW, BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
    }

    /**
     * Logs a click on the feed entry just before navigating to the feed.
     */
    private void trackFeedClick() {
        eventTracker.trackEvent(BuzzInterstitialEventTracker.EventType.INTERSTITIAL_CLICK, BuzzInterstitialEventTracker.EventName.FEED_ENTRY);
    }
}
