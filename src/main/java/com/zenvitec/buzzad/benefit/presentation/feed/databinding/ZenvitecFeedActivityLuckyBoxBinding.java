/*
 * Wraps the lucky box screen's layout in one object that holds a typed reference to each of its
 * required child views. A caller gets an instance from either inflate method, which inflates the
 * layout and hands the new tree to bind, or from bind directly when the tree already exists. bind
 * looks up every child id in a fixed order, stops at the first id it cannot find and throws with
 * that id's resource name. Only after every lookup succeeds does it pass all views and the two
 * nested bindings to the private constructor. The resulting object is immutable, so a caller can
 * keep it for the lifetime of the view tree.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzbenefit.ImageOrLottieView;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxCpcCtaView;
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxProgressLottieView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzresource.components.ZenvitecShrinkLayout;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds 45 public final fields plus the private root. Of these, 43 are direct view references and
 * 2 (benefitHubErrorView and toastLayout) are nested binding objects. No field is reassigned after
 * construction, and bind never passes null for any of them, so code that reads a field needs no
 * null check. A layout variant that leaves out any of these ids makes bind throw instead of
 * producing a partly filled binding.
 */
public final class ZenvitecFeedActivityLuckyBoxBinding implements ViewBinding {
    /**
     * The top of the inflated tree. It is private and exposed only through getRoot, because it is
     * the same object bind received as rootView, cast to ConstraintLayout.
     */
    private final ConstraintLayout root;


    /**
     * Each public view field below is filled from a child id of the same name. The field's
     * declared type is the class the lookup result is cast to, so the view in the layout must be
     * of that class or a subclass of it.
     */
    public final TextView additionalRewardAdBannerDescription;

    public final ImageOrLottieView additionalRewardAdBannerIcon;

    /**
     * afterAttendLayout and beforeAttendLayout are two separate ConstraintLayout children. The
     * binding only holds them; nothing here sets their visibility or content.
     */
    public final ConstraintLayout afterAttendLayout;

    public final ConstraintLayout animatingRewardLayout;
    public final ZenvitecShrinkLayout attendButton;

    /**
     * Both this field and rewardedPointIcon are LottieAnimationView instances. They are stored as
     * found, with no animation or composition set on them here.
     */
    public final LottieAnimationView attendButtonLoadingView;

    public final TextView attendButtonText;

    public final ConstraintLayout beforeAttendLayout;

    /**
     * Not a view but a nested binding built from the child with this id. Reach that child's own
     * views through this object's fields. Its root is the child view bind located, not rootView.
     */
    public final ZenvitecFeedFragmentBenefitHubErrorViewBinding benefitHubErrorView;

    public final TextView bonusAdTitle;

    /**
     * Two fields share the BuzzBannerViewWrapper type but are found under different ids. Swapping
     * their ids in the layout would still pass every type check and bind both, just to the other
     * slot.
     */
    public final BuzzBannerViewWrapper buzzBannerH100ViewWrapper;

    public final BuzzBannerViewWrapper buzzBannerViewWrapper;

    /**
     * A ScrollView. A ScrollView accepts only a single direct child, so views inside it are nested
     * below that child. findChildViewById still reaches them because it searches the whole
     * subtree.
     */
    public final ScrollView contentView;

    /**
     * coviView and cpcMediaView are both BuzzMediaViewInternal instances found under distinct ids.
     * Neither is configured here.
     */
    public final BuzzMediaViewInternal coviView;

    public final CardView cpcAdBannerView;

    public final LuckyBoxCpcCtaView cpcAdCtaView;

    /**
     * cpcAdView and upperVideoAdView are both NativeAdView instances. Note that nativeAdView,
     * despite its name, is declared as a LinearLayout, not a NativeAdView.
     */
    public final NativeAdView cpcAdView;

    public final BuzzMediaViewInternal cpcMediaView;

    public final CardView giftBoxCardView;

    public final ImageOrLottieView giftBoxLottieView;

    /**
     * A FragmentContainerView. The binding only keeps a reference; any fragment shown in it has to
     * be added through a fragment manager using this view's id.
     */
    public final FragmentContainerView horizontalFeedFragmentContainer;

    public final LinearLayout inquiryButton;

    public final ProgressBar loadingView;

    public final TextView luckyBoxNoticeContent;

    public final TextView luckyBoxNoticeTitle;

    /**
     * Declared with the LuckyBoxProgressLottieView type, so the view under this id must be that
     * class or a subclass, or the cast in bind fails.
     */
    public final LuckyBoxProgressLottieView luckyBoxProgressView;

    public final TextView luckyBoxTitle;

    public final ConstraintLayout nativeAdContainerView;


    /**
     * Declared as LinearLayout even though its name matches the NativeAdView fields. The lookup
     * casts to LinearLayout, so any LinearLayout subclass under this id binds.
     */
    public final LinearLayout nativeAdView;
    public final ImageOrLottieView openedGiftBox;

    public final TextView privacyPolicyLink;

    public final TextView privacyPolicyNote;

    public final TextView revivalStatus;

    /**
     * revivalStatusCardView is one of several CardView fields; cpcAdBannerView, giftBoxCardView,
     * toBenefitHubBanner and toBenefitHubBannerButton are the others. Each is matched by its own
     * id, not by type.
     */
    public final CardView revivalStatusCardView;

    public final TextView rewardedPointDescription;

    public final LottieAnimationView rewardedPointIcon;

    public final CardView toBenefitHubBanner;

    public final CardView toBenefitHubBannerButton;

    public final TextView toBenefitHubBannerDescription;

    public final ImageOrLottieView toBenefitHubBannerIcon;

    public final TextView toBenefitHubBannerText;

    /**
     * The second nested binding. bind first finds a plain View under this id, then wraps it with
     * the nested class's bind. This field therefore holds that wrapper, not the view itself.
     */
    public final ZenvitecFeedFragmentBenefitHubToastBinding toastLayout;

    public final TextView todayRewardedPointDescription;

    public final ImageView toolbarBackButton;

    /**
     * Last field, and also the last id bind checks. Its lookup succeeding is the only path that
     * reaches the constructor call.
     */
    public final NativeAdView upperVideoAdView;

    /**
     * Private so that instances come only from bind, which guarantees every argument was found and
     * is non-null. Arguments arrive in the same order as the field declarations. Adding a view
     * means adding a field, a parameter here, a lookup in bind and an argument in the constructor
     * call, all in matching positions.
     */
    private ZenvitecFeedActivityLuckyBoxBinding(ConstraintLayout root, TextView additionalRewardAdBannerDescription, ImageOrLottieView additionalRewardAdBannerIcon, ConstraintLayout afterAttendLayout, ConstraintLayout animatingRewardLayout, ZenvitecShrinkLayout attendButton, LottieAnimationView attendButtonLoadingView, TextView attendButtonText, ConstraintLayout beforeAttendLayout, ZenvitecFeedFragmentBenefitHubErrorViewBinding benefitHubErrorView, TextView bonusAdTitle, BuzzBannerViewWrapper buzzBannerH100ViewWrapper, BuzzBannerViewWrapper buzzBannerViewWrapper, ScrollView contentView, BuzzMediaViewInternal coviView, CardView cpcAdBannerView, LuckyBoxCpcCtaView cpcAdCtaView, NativeAdView cpcAdView, BuzzMediaViewInternal cpcMediaView, CardView giftBoxCardView, ImageOrLottieView giftBoxLottieView, FragmentContainerView horizontalFeedFragmentContainer, LinearLayout inquiryButton, ProgressBar loadingView, TextView luckyBoxNoticeContent, TextView luckyBoxNoticeTitle, LuckyBoxProgressLottieView luckyBoxProgressView, TextView luckyBoxTitle, ConstraintLayout nativeAdContainerView, LinearLayout nativeAdView, ImageOrLottieView openedGiftBox, TextView privacyPolicyLink, TextView privacyPolicyNote, TextView revivalStatus, CardView revivalStatusCardView, TextView rewardedPointDescription, LottieAnimationView rewardedPointIcon, CardView toBenefitHubBanner, CardView toBenefitHubBannerButton, TextView toBenefitHubBannerDescription, ImageOrLottieView toBenefitHubBannerIcon, TextView toBenefitHubBannerText, ZenvitecFeedFragmentBenefitHubToastBinding toastLayout, TextView todayRewardedPointDescription, ImageView toolbarBackButton, NativeAdView upperVideoAdView) {
        this.root = root;
        this.additionalRewardAdBannerDescription = additionalRewardAdBannerDescription;
        this.additionalRewardAdBannerIcon = additionalRewardAdBannerIcon;
        this.afterAttendLayout = afterAttendLayout;
        this.animatingRewardLayout = animatingRewardLayout;
        this.attendButton = attendButton;
        this.attendButtonLoadingView = attendButtonLoadingView;
        this.attendButtonText = attendButtonText;
        this.beforeAttendLayout = beforeAttendLayout;
        this.benefitHubErrorView = benefitHubErrorView;
        this.bonusAdTitle = bonusAdTitle;
        this.buzzBannerH100ViewWrapper = buzzBannerH100ViewWrapper;
        this.buzzBannerViewWrapper = buzzBannerViewWrapper;
        this.contentView = contentView;
        this.coviView = coviView;
        this.cpcAdBannerView = cpcAdBannerView;
        this.cpcAdCtaView = cpcAdCtaView;
        this.cpcAdView = cpcAdView;
        this.cpcMediaView = cpcMediaView;
        this.giftBoxCardView = giftBoxCardView;
        this.giftBoxLottieView = giftBoxLottieView;
        this.horizontalFeedFragmentContainer = horizontalFeedFragmentContainer;
        this.inquiryButton = inquiryButton;
        this.loadingView = loadingView;
        this.luckyBoxNoticeContent = luckyBoxNoticeContent;
        this.luckyBoxNoticeTitle = luckyBoxNoticeTitle;
        this.luckyBoxProgressView = luckyBoxProgressView;
        this.luckyBoxTitle = luckyBoxTitle;
        this.nativeAdContainerView = nativeAdContainerView;
        this.nativeAdView = nativeAdView;
        this.openedGiftBox = openedGiftBox;
        this.privacyPolicyLink = privacyPolicyLink;
        this.privacyPolicyNote = privacyPolicyNote;
        this.revivalStatus = revivalStatus;
        this.revivalStatusCardView = revivalStatusCardView;
        this.rewardedPointDescription = rewardedPointDescription;
        this.rewardedPointIcon = rewardedPointIcon;
        this.toBenefitHubBanner = toBenefitHubBanner;
        this.toBenefitHubBannerButton = toBenefitHubBannerButton;
        this.toBenefitHubBannerDescription = toBenefitHubBannerDescription;
        this.toBenefitHubBannerIcon = toBenefitHubBannerIcon;
        this.toBenefitHubBannerText = toBenefitHubBannerText;
        this.toastLayout = toastLayout;
        this.todayRewardedPointDescription = todayRewardedPointDescription;
        this.toolbarBackButton = toolbarBackButton;
        this.upperVideoAdView = upperVideoAdView;
    }

    /**
     * Part of the ViewBinding contract. The covariant return type lets callers use the
     * ConstraintLayout without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the exact view bind was given. For an activity, pass this to setContentView.
        // After inflate with attachToParent true, it is the view that was added to parent.
        return root;
    }

    /**
     * Delegates with no parent and no attaching. With a null parent, the inflater has no container
     * to build layout params from, so the root's own layout_width and layout_height attributes are
     * not turned into params. The caller attaches the returned root later, for example through
     * setContentView.
     */
    public static ZenvitecFeedActivityLuckyBoxBinding inflate(LayoutInflater inflater) {
        // Safe with a null parent only because attachToParent is false here, so addView is never
        // reached in the three-argument overload.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent, the
     * addView call throws NullPointerException after inflation has already happened.
     */
    public static ZenvitecFeedActivityLuckyBoxBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach. Given a
        // non-null parent, LayoutInflater still uses it to build the root's layout params, and the
        // call returns the new layout's own root. With true, it would return the parent instead,
        // and bind would search the wrong tree.
        View view = inflater.inflate(R.layout.zenvitec_feed_activity_lucky_box, parent, false);
        // Attaching is done by hand so that the view handed to bind is always the freshly inflated
        // root, whatever the caller asked for.
        if (attachToParent) {
            // addView without explicit params keeps the layout params the inflater built from
            // parent in the previous step.
            parent.addView(view);
        }
        // Any missing id or wrong view class surfaces here as an exception from bind, after the
        // view may already have been added to parent.
        return bind(view);
    }

    /**
     * rootView must be a ConstraintLayout, and its subtree must hold every required id with a
     * compatible view class. Each lookup sits inside the previous one's non-null branch, so
     * control reaches the constructor only when all 45 lookups succeed. Any miss skips every later
     * lookup and drops to the throw at the bottom of the method.
     */
    public static ZenvitecFeedActivityLuckyBoxBinding bind(View rootView) {
        // Shared by every step. It always holds the id of the latest lookup attempted, which is
        // the one that failed when control falls through to the throw. Any new lookup must assign
        // it first, or the error names the wrong view.
        int resId;
        // Lookups run in the same order as the field declarations. For example, if contentView,
        // the 13th lookup, is missing, the first 12 succeed, resId ends on contentView's id and
        // the remaining 32 lookups never run.
        resId = R.id.additionalRewardAdBannerDescription;
        // findChildViewById searches only the descendants of rootView, not rootView itself, and
        // returns null when nothing matches. Its generic return type means the assignment carries
        // an implicit cast, so a view of another class under this id throws ClassCastException
        // here rather than returning null.
        TextView additionalRewardAdBannerDescription = ViewBindings.findChildViewById(rootView, resId);
        // A null result skips every nested block below. No view that was already found is kept or
        // returned, so a partial binding can never escape this method.
        if (additionalRewardAdBannerDescription != null) {
            resId = R.id.additionalRewardAdBannerIcon;
            ImageOrLottieView additionalRewardAdBannerIcon = ViewBindings.findChildViewById(rootView, resId);
            if (additionalRewardAdBannerIcon != null) {
                resId = R.id.afterAttendLayout;
                ConstraintLayout afterAttendLayout = ViewBindings.findChildViewById(rootView, resId);
                if (afterAttendLayout != null) {
                    resId = R.id.animatingRewardLayout;
                    ConstraintLayout animatingRewardLayout = ViewBindings.findChildViewById(rootView, resId);
                    if (animatingRewardLayout != null) {
                        resId = R.id.attendButton;
                        // The cast target here is ZenvitecShrinkLayout, so an ordinary layout
                        // under this id would fail with ClassCastException instead of reporting
                        // the id as missing.
                        ZenvitecShrinkLayout attendButton = ViewBindings.findChildViewById(rootView, resId);
                        if (attendButton != null) {
                            resId = R.id.attendButtonLoadingView;
                            LottieAnimationView attendButtonLoadingView = ViewBindings.findChildViewById(rootView, resId);
                            if (attendButtonLoadingView != null) {
                                resId = R.id.attendButtonText;
                                TextView attendButtonText = ViewBindings.findChildViewById(rootView, resId);
                                if (attendButtonText != null) {
                                    resId = R.id.beforeAttendLayout;
                                    ConstraintLayout beforeAttendLayout = ViewBindings.findChildViewById(rootView, resId);
                                    if (beforeAttendLayout != null) {
                                        // A plain alias of rootView used only as the search root
                                        // for the next lookup. The search is exactly the same as
                                        // the direct rootView lookups around it.
                                        View benefitHubErrorView = rootView;
                                        resId = R.id.benefitHubErrorView;
                                        // The child is fetched as a plain View, with no cast, so a
                                        // view of any class under this id passes this check. Type
                                        // checking for its inner views happens in the nested bind.
                                        View benefitHubErrorViewchildView = ViewBindings.findChildViewById(benefitHubErrorView, resId);
                                        if (benefitHubErrorViewchildView != null) {
                                            // The nested binding is built before the remaining
                                            // lookups run. If a later id is missing, this object
                                            // is simply dropped along with the rest.
                                            ZenvitecFeedFragmentBenefitHubErrorViewBinding benefitHubErrorViewBinding =
                                                    ZenvitecFeedFragmentBenefitHubErrorViewBinding.bind(benefitHubErrorViewchildView);
                                            resId = R.id.bonusAdTitle;
                                            TextView bonusAdTitle = ViewBindings.findChildViewById(rootView, resId);
                                            if (bonusAdTitle != null) {
                                                resId = R.id.buzzBannerH100ViewWrapper;
                                                // The first of the two wrapper lookups. Each uses
                                                // its own id, so both must be present even though
                                                // they share a type.
                                                BuzzBannerViewWrapper buzzBannerH100ViewWrapper =
                                                        ViewBindings.findChildViewById(rootView, resId);
                                                if (buzzBannerH100ViewWrapper != null) {
                                                    resId = R.id.buzzBannerViewWrapper;
                                                    BuzzBannerViewWrapper buzzBannerViewWrapper =
                                                            ViewBindings.findChildViewById(rootView, resId);
                                                    if (buzzBannerViewWrapper != null) {
                                                        resId = R.id.contentView;
                                                        ScrollView contentView = ViewBindings.findChildViewById(rootView, resId);
                                                        if (contentView != null) {
                                                            resId = R.id.coviView;
                                                            // Both media views are looked up by id, so the
                                                            // layout may nest them anywhere beneath rootView;
                                                            // only their id and class matter.
                                                            BuzzMediaViewInternal coviView = ViewBindings.findChildViewById(rootView, resId);
                                                            if (coviView != null) {
                                                                resId = R.id.cpcAdBannerView;
                                                                CardView cpcAdBannerView = ViewBindings.findChildViewById(rootView, resId);
                                                                if (cpcAdBannerView != null) {
                                                                    resId = R.id.cpcAdCtaView;
                                                                    LuckyBoxCpcCtaView cpcAdCtaView =
                                                                            ViewBindings.findChildViewById(rootView, resId);
                                                                    if (cpcAdCtaView != null) {
                                                                        resId = R.id.cpcAdView;
                                                                        // NativeAdView is the cast target. For
                                                                        // upperVideoAdView, the last lookup, the same rule
                                                                        // applies.
                                                                        NativeAdView cpcAdView = ViewBindings.findChildViewById(rootView, resId);
                                                                        if (cpcAdView != null) {
                                                                            resId = R.id.cpcMediaView;
                                                                            BuzzMediaViewInternal cpcMediaView = ViewBindings.findChildViewById(rootView, resId);
                                                                            if (cpcMediaView != null) {
                                                                                resId = R.id.giftBoxCardView;
                                                                                CardView giftBoxCardView = ViewBindings.findChildViewById(rootView, resId);
                                                                                if (giftBoxCardView != null) {
                                                                                    resId = R.id.giftBoxLottieView;
                                                                                    ImageOrLottieView giftBoxLottieView =
                                                                                            ViewBindings.findChildViewById(rootView, resId);
                                                                                    if (giftBoxLottieView != null) {
                                                                                        resId = R.id.horizontalFeedFragmentContainer;
                                                                                        // FragmentContainerView is the cast target. The
                                                                                        // lookup does not check whether any fragment is
                                                                                        // inside it yet.
                                                                                        FragmentContainerView horizontalFeedFragmentContainer =
                                                                                                ViewBindings.findChildViewById(rootView, resId);
                                                                                        if (horizontalFeedFragmentContainer != null) {
                                                                                            resId = R.id.inquiryButton;
                                                                                            LinearLayout inquiryButton =
                                                                                                    ViewBindings.findChildViewById(rootView, resId);
                                                                                            if (inquiryButton != null) {
                                                                                                resId = R.id.loadingView;
                                                                                                // ProgressBar is the cast target; any subclass of
                                                                                                // ProgressBar under this id also binds.
                                                                                                ProgressBar loadingView = ViewBindings.findChildViewById(rootView, resId);
                                                                                                if (loadingView != null) {
                                                                                                    resId = R.id.luckyBoxNoticeContent;
                                                                                                    TextView luckyBoxNoticeContent =
                                                                                                            ViewBindings.findChildViewById(rootView, resId);
                                                                                                    if (luckyBoxNoticeContent != null) {
                                                                                                        resId = R.id.luckyBoxNoticeTitle;
                                                                                                        TextView luckyBoxNoticeTitle =
                                                                                                                ViewBindings.findChildViewById(rootView, resId);
                                                                                                        if (luckyBoxNoticeTitle != null) {
                                                                                                            resId = R.id.luckyBoxProgressView;
                                                                                                            // The cast to LuckyBoxProgressLottieView happens
                                                                                                            // here, so a bare LottieAnimationView under this id
                                                                                                            // fails with ClassCastException, not with the
                                                                                                            // missing-view error.
                                                                                                            LuckyBoxProgressLottieView luckyBoxProgressView =
                                                                                                                    ViewBindings.findChildViewById(rootView, resId);
                                                                                                            if (luckyBoxProgressView != null) {
                                                                                                                resId = R.id.luckyBoxTitle;
                                                                                                                TextView luckyBoxTitle =
                                                                                                                        ViewBindings.findChildViewById(rootView, resId);
                                                                                                                if (luckyBoxTitle != null) {
                                                                                                                    resId = R.id.nativeAdContainerView;
                                                                                                                    ConstraintLayout nativeAdContainerView =
                                                                                                                            ViewBindings.findChildViewById(rootView, resId);
                                                                                                                    if (nativeAdContainerView != null) {
                                                                                                                        resId = R.id.nativeAdView;
                                                                                                                        // LinearLayout is the cast target. Because
                                                                                                                        // NativeAdView is a different declared class,
                                                                                                                        // swapping this id with cpcAdView's could fail
                                                                                                                        // either cast, depending on the real classes in the
                                                                                                                        // layout.
                                                                                                                        LinearLayout nativeAdView =
                                                                                                                                ViewBindings.findChildViewById(rootView, resId);
                                                                                                                        if (nativeAdView != null) {
                                                                                                                            resId = R.id.openedGiftBox;
                                                                                                                            ImageOrLottieView openedGiftBox =
                                                                                                                                    ViewBindings.findChildViewById(rootView, resId);
                                                                                                                            if (openedGiftBox != null) {
                                                                                                                                resId = R.id.privacyPolicyLink;
                                                                                                                                TextView privacyPolicyLink =
                                                                                                                                        ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                if (privacyPolicyLink != null) {
                                                                                                                                    resId = R.id.privacyPolicyNote;
                                                                                                                                    TextView privacyPolicyNote =
                                                                                                                                            ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                    if (privacyPolicyNote != null) {
                                                                                                                                        resId = R.id.revivalStatus;
                                                                                                                                        // revivalStatus and revivalStatusCardView are
                                                                                                                                        // independent lookups. Finding the CardView does not
                                                                                                                                        // imply that the text view sits inside it.
                                                                                                                                        TextView revivalStatus =
                                                                                                                                                ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                        if (revivalStatus != null) {
                                                                                                                                            resId = R.id.revivalStatusCardView;
                                                                                                                                            CardView revivalStatusCardView =
                                                                                                                                                    ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                            if (revivalStatusCardView != null) {
                                                                                                                                                resId = R.id.rewardedPointDescription;
                                                                                                                                                TextView rewardedPointDescription =
                                                                                                                                                        ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                                if (rewardedPointDescription != null) {
                                                                                                                                                    resId = R.id.rewardedPointIcon;
                                                                                                                                                    LottieAnimationView rewardedPointIcon =
                                                                                                                                                            ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                                    if (rewardedPointIcon != null) {
                                                                                                                                                        resId = R.id.toBenefitHubBanner;
                                                                                                                                                        // toBenefitHubBanner and toBenefitHubBannerButton
                                                                                                                                                        // are separate required CardViews. One of them being
                                                                                                                                                        // nested inside the other is allowed but not checked
                                                                                                                                                        // here.
                                                                                                                                                        CardView toBenefitHubBanner =
                                                                                                                                                                ViewBindings.findChildViewById(rootView, resId);
                                                                                                                                                        if (toBenefitHubBanner != null) {
                                                                                                                                                            resId = R.id.toBenefitHubBannerButton;
                                                                                                                                                            CardView toBenefitHubBannerButton =
                                                                                                                                                                    ViewBindings.findChildViewById(
                                                                                                                                                                            rootView, resId);
                                                                                                                                                            if (toBenefitHubBannerButton != null) {
                                                                                                                                                                resId = R.id.toBenefitHubBannerDescription;
                                                                                                                                                                TextView toBenefitHubBannerDescription =
                                                                                                                                                                        ViewBindings.findChildViewById(
                                                                                                                                                                                rootView, resId);
                                                                                                                                                                if (toBenefitHubBannerDescription != null) {
                                                                                                                                                                    resId = R.id.toBenefitHubBannerIcon;
                                                                                                                                                                    ImageOrLottieView toBenefitHubBannerIcon =
                                                                                                                                                                            ViewBindings.findChildViewById(
                                                                                                                                                                                    rootView, resId);
                                                                                                                                                                    if (toBenefitHubBannerIcon != null) {
                                                                                                                                                                        resId = R.id.toBenefitHubBannerText;
                                                                                                                                                                        TextView toBenefitHubBannerText =
                                                                                                                                                                                ViewBindings.findChildViewById(
                                                                                                                                                                                        rootView, resId);
                                                                                                                                                                        if (toBenefitHubBannerText != null) {
                                                                                                                                                                            resId = R.id.toastLayout;
                                                                                                                                                                            // Fetched as a plain View, like the error-view
                                                                                                                                                                            // child, because it only feeds the nested binding's
                                                                                                                                                                            // bind and is never stored directly in this class.
                                                                                                                                                                            View toastLayout =
                                                                                                                                                                                    ViewBindings.findChildViewById(
                                                                                                                                                                                            rootView, resId);
                                                                                                                                                                            if (toastLayout != null) {
                                                                                                                                                                                // Built before the last three lookups. A missing
                                                                                                                                                                                // todayRewardedPointDescription, toolbarBackButton
                                                                                                                                                                                // or upperVideoAdView discards this nested binding
                                                                                                                                                                                // too.
                                                                                                                                                                                ZenvitecFeedFragmentBenefitHubToastBinding toastLayoutBinding =
                                                                                                                                                                                        ZenvitecFeedFragmentBenefitHubToastBinding.bind(toastLayout);
                                                                                                                                                                                resId = R.id.todayRewardedPointDescription;
                                                                                                                                                                                TextView todayRewardedPointDescription =
                                                                                                                                                                                        ViewBindings.findChildViewById(
                                                                                                                                                                                                rootView, resId);
                                                                                                                                                                                if (todayRewardedPointDescription != null) {
                                                                                                                                                                                    resId = R.id.toolbarBackButton;
                                                                                                                                                                                    ImageView toolbarBackButton =
                                                                                                                                                                                            ViewBindings.findChildViewById(
                                                                                                                                                                                                    rootView, resId);
                                                                                                                                                                                    if (toolbarBackButton != null) {
                                                                                                                                                                                        resId = R.id.upperVideoAdView;
                                                                                                                                                                                        // The final lookup. Once it succeeds, all 45 values
                                                                                                                                                                                        // are known to be non-null and the constructor runs.
                                                                                                                                                                                        NativeAdView upperVideoAdView =
                                                                                                                                                                                                ViewBindings.findChildViewById(
                                                                                                                                                                                                        rootView, resId);
                                                                                                                                                                                        if (upperVideoAdView != null) {
                                                                                                                                                                                            // rootView is cast only here, after every child was
                                                                                                                                                                                            // found. A rootView that is not a ConstraintLayout
                                                                                                                                                                                            // therefore throws ClassCastException only when all
                                                                                                                                                                                            // ids are present; otherwise the missing-id
                                                                                                                                                                                            // exception comes first.
                                                                                                                                                                                            return new ZenvitecFeedActivityLuckyBoxBinding(
                                                                                                                                                                                                    (ConstraintLayout) rootView, additionalRewardAdBannerDescription,
                                                                                                                                                                                                    additionalRewardAdBannerIcon, afterAttendLayout, animatingRewardLayout,
                                                                                                                                                                                                    attendButton, attendButtonLoadingView, attendButtonText, beforeAttendLayout,
                                                                                                                                                                                                    benefitHubErrorViewBinding, bonusAdTitle, buzzBannerH100ViewWrapper,
                                                                                                                                                                                                    buzzBannerViewWrapper, contentView, coviView, cpcAdBannerView, cpcAdCtaView,
                                                                                                                                                                                                    cpcAdView, cpcMediaView, giftBoxCardView, giftBoxLottieView,
                                                                                                                                                                                                    horizontalFeedFragmentContainer, inquiryButton, loadingView, luckyBoxNoticeContent,
                                                                                                                                                                                                    luckyBoxNoticeTitle, luckyBoxProgressView, luckyBoxTitle, nativeAdContainerView,
                                                                                                                                                                                                    nativeAdView, openedGiftBox, privacyPolicyLink, privacyPolicyNote, revivalStatus,
                                                                                                                                                                                                    revivalStatusCardView, rewardedPointDescription, rewardedPointIcon, toBenefitHubBanner,
                                                                                                                                                                                                    toBenefitHubBannerButton, toBenefitHubBannerDescription, toBenefitHubBannerIcon,
                                                                                                                                                                                                    toBenefitHubBannerText, toastLayoutBinding, todayRewardedPointDescription,
                                                                                                                                                                                                    toolbarBackButton, upperVideoAdView);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing numeric id back into its full resource name, in the package:type/entry
        // form from the Resources API, so the message names the view. For example, a missing
        // contentView yields a name ending in id/contentView. This uses rootView's resources, so
        // the id must be one those resources define.
        String missingId = rootView.getResources().getResourceName(resId);
        // Thrown only when some lookup came back null. The message names just the first missing id
        // in lookup order; other missing ids appear only after this one is added and bind runs
        // again.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
