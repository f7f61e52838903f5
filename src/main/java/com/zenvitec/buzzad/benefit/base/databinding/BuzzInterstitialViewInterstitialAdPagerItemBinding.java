/*
 * Binds one pager item layout for an interstitial ad to typed fields, so callers reach its child
 * views without repeated lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind on a view already inflated
 * from that layout. bind looks up each child under the root. If the ad media view is absent, it
 * throws a NullPointerException naming that ID; otherwise it casts the root to
 * NativeAdViewInternal. An instance holds only view references and keeps no other state.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal;
import com.zenvitec.buzzad.benefit.presentation.media.CtaViewFrame;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzInterstitialViewInterstitialAdPagerItemBinding implements ViewBinding {
  /**
   * Typed as NativeAdViewInternal because bind casts the root to that class; getRoot returns this
   * same object.
   */
  private final NativeAdViewInternal rootView;

  /**
   * May be null: bind stores null here when the layout has no child with this ID, and the same
   * holds for every field except rootView and adMediaView.
   */
  public final TextView adDescriptionText;

  public final ImageView adIconImage;

  /**
   * Never null after bind, because bind throws before construction when this view is absent.
   */
  public final BuzzMediaViewInternal adMediaView;

  public final TextView adTitleText;

  public final TextView comparePriceButton;

  public final ConstraintLayout cpsLayout;

  public final CtaViewFrame ctaViewFrame;

  public final TextView discountPercentageText;

  public final TextView discountedPriceText;

  public final AppCompatImageView interstitialAdInquiryButton;

  public final LinearLayout linkViewContainer;

  public final CardView mediaViewContainer;

  public final TextView originalPriceText;

  public final LinearLayout priceLayout;

  /**
   * Private, so instances come only from bind, which has already done the lookups and the null
   * check on the media view.
   */
  private BuzzInterstitialViewInterstitialAdPagerItemBinding(NativeAdViewInternal rootView,
      TextView adDescriptionText, ImageView adIconImage,
      BuzzMediaViewInternal adMediaView, TextView adTitleText,
      TextView comparePriceButton, ConstraintLayout cpsLayout,
      CtaViewFrame ctaViewFrame, TextView discountPercentageText,
      TextView discountedPriceText, AppCompatImageView interstitialAdInquiryButton,
      LinearLayout linkViewContainer, CardView mediaViewContainer,
      TextView originalPriceText, LinearLayout priceLayout) {
    this.rootView = rootView;
    this.adDescriptionText = adDescriptionText;
    this.adIconImage = adIconImage;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.comparePriceButton = comparePriceButton;
    this.cpsLayout = cpsLayout;
    this.ctaViewFrame = ctaViewFrame;
    this.discountPercentageText = discountPercentageText;
    this.discountedPriceText = discountedPriceText;
    this.interstitialAdInquiryButton = interstitialAdInquiryButton;
    this.linkViewContainer = linkViewContainer;
    this.mediaViewContainer = mediaViewContainer;
    this.originalPriceText = originalPriceText;
    this.priceLayout = priceLayout;
  }

  @Override
  public NativeAdViewInternal getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since addView is called on it
   * directly.
   */
  public static BuzzInterstitialViewInterstitialAdPagerItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, while a non-null parent
    // still supplies its layout params. Attaching by hand afterwards lets bind receive that root;
    // with attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.buzz_interstitial_view_interstitial_ad_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzInterstitialViewInterstitialAdPagerItemBinding bind(View rootView) {
    // Only the media view is required; the other children may be absent and stay null.
    int id;
    // id is set just before each required lookup, so the break leaves it naming the missing view;
    // here the media view is the only one checked.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the ID.
      TextView adDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_description_text);

      ImageView adIconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ad_icon_image);

      id = R.id.ad_media_view;
      BuzzMediaViewInternal adMediaView = (BuzzMediaViewInternal) ViewBindings.findChildViewById(rootView, id);
      if (adMediaView == null) {
        break missingId;
      }

      TextView adTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.ad_title_text);

      TextView comparePriceButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.comparePriceButton);

      ConstraintLayout cpsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cpsLayout);

      CtaViewFrame ctaViewFrame = (CtaViewFrame) ViewBindings.findChildViewById(rootView, R.id.ctaViewFrame);

      TextView discountPercentageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.discountPercentageText);

      TextView discountedPriceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.discountedPriceText);

      AppCompatImageView interstitialAdInquiryButton =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.interstitial_ad_inquiry_button);

      LinearLayout linkViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linkViewContainer);

      CardView mediaViewContainer = (CardView) ViewBindings.findChildViewById(rootView, R.id.mediaViewContainer);

      TextView originalPriceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.originalPriceText);

      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.priceLayout);

      // The root cast happens here, after the lookups. A root that is not a NativeAdViewInternal
      // fails with ClassCastException only once the media view has been found.
      return new BuzzInterstitialViewInterstitialAdPagerItemBinding((NativeAdViewInternal) rootView,
          adDescriptionText, adIconImage, adMediaView, adTitleText, comparePriceButton, cpsLayout,
          ctaViewFrame, discountPercentageText, discountedPriceText, interstitialAdInquiryButton,
          linkViewContainer, mediaViewContainer, originalPriceText, priceLayout);
    }
    // Reached only through the break; getResourceName turns the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
