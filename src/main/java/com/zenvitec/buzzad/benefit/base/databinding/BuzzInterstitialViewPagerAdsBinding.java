/*
 * Binds the interstitial pager layout to typed fields: a recycler view, a bottom sheet, and many
 * guideline, space, text and button children. inflate builds the view tree and hands its root to
 * bind; bind can also be called directly on a root from that layout. bind checks the two mandatory
 * children in document order and throws a NullPointerException naming the first one absent.
 * Otherwise it returns an instance whose remaining fields may be null. The root is kept as a plain
 * View and never cast, so no root class is rejected.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzInterstitialViewPagerAdsBinding implements ViewBinding {
  /**
   * Plain View, because bind passes the root through without a cast.
   */
  private final View rootView;

  public final TextView adDescriptionText;

  public final ImageView adIconImage;

  public final TextView adTitleText;

  /**
   * Like the other optional fields, each Guideline and Space field holds null when the layout
   * lacks the matching ID.
   */
  public final Guideline bottomPadding;

  /**
   * Holds the same reference as rootView. Changing visibility, background or listeners through
   * this field changes the whole inflated layout, not an inner child.
   */
  public final View bottomSheetBackgroundLayout;

  /**
   * Never null after bind. Typed as plain View, so callers must cast it themselves if they need a
   * specific layout class.
   */
  public final View bottomSheetLayout;

  public final TextView comparePriceButton;

  public final TextView cpsDescription;

  public final LinearLayout cpsLayout;

  public final Space ctaLinkSpace;

  public final Space ctaTopSpace;

  public final CtaViewFrame ctaViewFrame;

  public final TextView discountPercentageText;

  public final TextView discountedPriceText;

  public final Space imageTitleSpace;

  public final Guideline inquiryTopPadding;

  public final AppCompatImageView interstitialAdCloseButton;

  public final AppCompatImageView interstitialAdInquiryButton;

  public final Guideline leftPadding;

  public final LinearLayout linkViewContainer;

  public final Guideline mediaViewBottomMargin;

  public final LinearLayout mediaViewContainerWrapper;

  public final Guideline mediaViewLeftMargin;

  public final Guideline mediaViewTopMargin;

  public final TextView originalPriceText;

  /**
   * Never null after bind, because bind throws before construction when it is absent.
   */
  public final RecyclerView recyclerView;

  public final Guideline rightPadding;

  public final Space titleDescriptionSpace;

  public final Guideline topPadding;

  /**
   * Takes the root twice, once as rootView and once as bottomSheetBackgroundLayout. The argument
   * order must match this list exactly: long runs of parameters share a type, such as the
   * Guidelines, Spaces and TextViews, so a swap would still compile.
   */
  private BuzzInterstitialViewPagerAdsBinding(View rootView,
      TextView adDescriptionText, ImageView adIconImage,
      TextView adTitleText, Guideline bottomPadding,
      View bottomSheetBackgroundLayout, View bottomSheetLayout,
      TextView comparePriceButton, TextView cpsDescription,
      LinearLayout cpsLayout, Space ctaLinkSpace, Space ctaTopSpace,
      CtaViewFrame ctaViewFrame, TextView discountPercentageText,
      TextView discountedPriceText, Space imageTitleSpace,
      Guideline inquiryTopPadding, AppCompatImageView interstitialAdCloseButton,
      AppCompatImageView interstitialAdInquiryButton, Guideline leftPadding,
      LinearLayout linkViewContainer, Guideline mediaViewBottomMargin,
      LinearLayout mediaViewContainerWrapper, Guideline mediaViewLeftMargin,
      Guideline mediaViewTopMargin, TextView originalPriceText,
      RecyclerView recyclerView, Guideline rightPadding,
      Space titleDescriptionSpace, Guideline topPadding) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adTitleText = adTitleText;
    this.bottomPadding = bottomPadding;
    this.bottomSheetBackgroundLayout = bottomSheetBackgroundLayout;
    this.bottomSheetLayout = bottomSheetLayout;
    this.comparePriceButton = comparePriceButton;
    this.cpsDescription = cpsDescription;
    this.cpsLayout = cpsLayout;
    this.ctaLinkSpace = ctaLinkSpace;
    this.ctaTopSpace = ctaTopSpace;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.imageTitleSpace = imageTitleSpace;
    this.inquiryTopPadding = inquiryTopPadding;
    this.interstitialAdCloseButton = interstitialAdCloseButton;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.leftPadding = leftPadding;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewBottomMargin = mediaViewBottomMargin;
    this.mediaViewContainerWrapper = mediaViewContainerWrapper;
    this.mediaViewLeftMargin = mediaViewLeftMargin;
    this.mediaViewTopMargin = mediaViewTopMargin;
    this.originalPriceText = originalPriceText;
    this.recyclerView = recyclerView;
    this.rightPadding = rightPadding;
    this.titleDescriptionSpace = titleDescriptionSpace;
    this.topPadding = topPadding;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params and stays detached.
   */
  public static BuzzInterstitialViewPagerAdsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzInterstitialViewPagerAdsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind needs. Attachment is
    // done by hand below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.buzz_interstitial_view_pager_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzInterstitialViewPagerAdsBinding bind(View rootView) {
    // Only the bottom sheet and the recycler view are required; the other children may be absent and stay null.
    int id;
    // Lookups run in a fixed order, and id is reassigned only before the two mandatory ones. After
    // a break, id names the mandatory view that was absent. If both are absent, the bottom sheet
    // is reported, because its check comes first and the recycler view is never looked up.
    missingId: {
      TextView adDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_description_text);

      ImageView adIconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ad_icon_image);

      TextView adTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_title_text);

      // Optional lookup: a null result is kept as-is and no check follows.
      Guideline bottomPadding = (Guideline) ViewBindings.findChildViewById(rootView, R.id.bottom_padding);

      id = R.id.bottom_sheet_layout;
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      TextView comparePriceButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.comparePriceButton);

      TextView cpsDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.cpsDescription);

      LinearLayout cpsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cpsLayout);

      Space ctaLinkSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.ctaLinkSpace);

      Space ctaTopSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.ctaTopSpace);

      CtaViewFrame ctaViewFrame = (CtaViewFrame) ViewBindings.findChildViewById(rootView, R.id.ctaViewFrame);

      TextView discountPercentageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.discountPercentageText);

      TextView discountedPriceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.discountedPriceText);

      Space imageTitleSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.imageTitleSpace);

      Guideline inquiryTopPadding = (Guideline) ViewBindings.findChildViewById(rootView, R.id.inquiryTopPadding);

      AppCompatImageView interstitialAdCloseButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.interstitial_ad_close_button);

      AppCompatImageView interstitialAdInquiryButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.interstitial_ad_inquiry_button);

      Guideline leftPadding = (Guideline) ViewBindings.findChildViewById(rootView, R.id.left_padding);

      LinearLayout linkViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linkViewContainer);

      Guideline mediaViewBottomMargin = (Guideline) ViewBindings.findChildViewById(rootView, R.id.media_view_bottom_margin);

      LinearLayout mediaViewContainerWrapper =
          (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.media_view_container_wrapper);

      Guideline mediaViewLeftMargin = (Guideline) ViewBindings.findChildViewById(rootView, R.id.media_view_left_margin);

      Guideline mediaViewTopMargin = (Guideline) ViewBindings.findChildViewById(rootView, R.id.media_view_top_margin);

      TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.originalPriceText);

      // Overwrites the bottom sheet ID. Reaching this point means that view was found, so its ID
      // is no longer needed for the message.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      Guideline rightPadding = (Guideline) ViewBindings.findChildViewById(rootView, R.id.right_padding);

      Space titleDescriptionSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.titleDescriptionSpace);

      Guideline topPadding = (Guideline) ViewBindings.findChildViewById(rootView, R.id.top_padding);

      // The root view doubles as the bottom sheet background layout.
      return new BuzzInterstitialViewPagerAdsBinding(rootView, adDescriptionText, adIconImage,
          adTitleText, bottomPadding, rootView, bottomSheetLayout, comparePriceButton,
          cpsDescription, cpsLayout, ctaLinkSpace, ctaTopSpace, ctaViewFrame, discountPercentageText,
          discountedPriceText, imageTitleSpace, inquiryTopPadding, interstitialAdCloseButton,
          interstitialAdInquiryButton, leftPadding, linkViewContainer, mediaViewBottomMargin,
          mediaViewContainerWrapper, mediaViewLeftMargin, mediaViewTopMargin, originalPriceText,
          recyclerView, rightPadding, titleDescriptionSpace, topPadding);
    }
    // Reached only by a break, with id holding the mandatory ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked exception, so it propagates out of inflate or bind unless a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
