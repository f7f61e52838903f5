/*
 * Gives typed access to the ad item layout, whose root must be a NativeAdView. bind walks eleven
 * child ids in a fixed order: description, icon, media, title, clickableArea, cpsLayout,
 * ctaViewFrame, discount, excpsLayout, original price and price. It casts each view it finds to
 * its declared type, and the first null stops the walk so the error names that id. nativeAdView is
 * not looked up; it is the root cast again, so getRoot() and nativeAdView return the same object.
 * The lucky box interstitial binding also builds this class by calling bind on its adLayout child.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;

public final class ZenvitecFeedFragmentBenefitHubItemAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adDescriptionText;

  @NonNull
  public final AppCompatImageView adIconImage;

  @NonNull
  public final BuzzMediaViewInternal adMediaView;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final CardView clickableArea;

  @NonNull
  public final LinearLayout cpsLayout;

  @NonNull
  public final CtaViewFrame ctaViewFrame;

  @NonNull
  public final TextView discountPercentageText;

  @NonNull
  public final LinearLayout excpsLayout;

  /**
   * Same view as rootView; the root's own id cannot be found by the child lookups, so bind takes
   * it by casting the root.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView priceText;

  private ZenvitecFeedFragmentBenefitHubItemAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adDescriptionText, @NonNull AppCompatImageView adIconImage,
      @NonNull BuzzMediaViewInternal adMediaView, @NonNull TextView adTitleText,
      @NonNull CardView clickableArea, @NonNull LinearLayout cpsLayout,
      @NonNull CtaViewFrame ctaViewFrame, @NonNull TextView discountPercentageText,
      @NonNull LinearLayout excpsLayout, @NonNull NativeAdView nativeAdView,
      @NonNull TextView originalPriceText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.clickableArea = clickableArea;
    this.cpsLayout = cpsLayout;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.excpsLayout = excpsLayout;
    this.nativeAdView = nativeAdView;
    this.originalPriceText = originalPriceText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; with attachToRoot true,
    // inflate would return the parent, and bind would then search the wrong tree and fail.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubItemAdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order, so only the first missing view is reported: with adIconImage and
    // priceText both absent, id stops at R.id.adIconImage and priceText is never checked.
    missingId: {
      id = R.id.adDescriptionText;
      // Each cast happens at lookup, so a view with the right id but another class throws
      // ClassCastException here instead of being reported as missing.
      TextView adDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionText == null) {
        break missingId;
      }

      id = R.id.adIconImage;
      AppCompatImageView adIconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.adMediaView;
      BuzzMediaViewInternal adMediaView = (BuzzMediaViewInternal) ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      id = R.id.adTitleText;
      TextView adTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adTitleText == null) {
        break missingId;
      }

      id = R.id.clickableArea;
      CardView clickableArea = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (clickableArea == null) {
        break missingId;
      }

      id = R.id.cpsLayout;
      LinearLayout cpsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cpsLayout == null) {
        break missingId;
      }

      id = R.id.ctaViewFrame;
      CtaViewFrame ctaViewFrame = (CtaViewFrame) ViewBindings.findChildViewById(rootView, id);
      if (ctaViewFrame == null) {
        break missingId;
      }

      id = R.id.discountPercentageText;
      TextView discountPercentageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPercentageText == null) {
        break missingId;
      }

      id = R.id.excpsLayout;
      LinearLayout excpsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (excpsLayout == null) {
        break missingId;
      }

      // Placed between the lookups, this cast throws ClassCastException for a non-NativeAdView
      // root only after the first nine children have been found.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.originalPriceText;
      TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast and nativeAdView refer to the same view, and the constructor stores both, so
      // getRoot() and the public field always agree.
      return new ZenvitecFeedFragmentBenefitHubItemAdBinding((NativeAdView) rootView,
          adDescriptionText, adIconImage, adMediaView, adTitleText, clickableArea, cpsLayout,
          ctaViewFrame, discountPercentageText, excpsLayout, nativeAdView, originalPriceText,
          priceText);
    }
    // id still holds the last id tried, which is the one whose lookup returned null, because every
    // successful lookup falls through to the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
