/*
 * Binds the lucky box interstitial layout, a ConstraintLayout root that holds an ad item, a banner
 * wrapper and a close button. bind finds adLayout and passes it to the ad item binding's bind,
 * which checks its own eleven children. It then finds the BuzzBannerViewWrapper and closeButton,
 * wrapping closeButton in the modal close button binding. background is the root itself. A failure
 * inside a nested bind surfaces as that binding's own exception, so the message may name an inner
 * id such as priceText instead of adLayout.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;

public final class ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding, so its fields reach the ad's children while adLayout.getRoot() is the
   * NativeAdView found under this layout.
   */
  @NonNull
  public final ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton;

  private ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding(
      @NonNull ConstraintLayout rootView, @NonNull ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout,
      @NonNull ConstraintLayout background,
      @NonNull BuzzBannerViewWrapper buzzBannerViewWrapper,
      @NonNull ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.background = background;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_lucky_box_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.adLayout;
      // Found as a plain View because the type check belongs to the nested binding, which casts
      // this view to NativeAdView.
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubItemAdBinding binding_adLayout = ZenvitecFeedFragmentBenefitHubItemAdBinding.bind(adLayout);

      // This cast runs only after adLayout is fully bound, so a root that is not a
      // ConstraintLayout fails here with ClassCastException after the whole ad item check has
      // passed.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.buzzBannerViewWrapper;
      BuzzBannerViewWrapper buzzBannerViewWrapper = (BuzzBannerViewWrapper) ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The close button binding only null-checks and casts, so the view found here must be a
      // LinearLayout or this call throws ClassCastException.
      ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding binding_closeButton = ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding.bind(closeButton);

      return new ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding((ConstraintLayout) rootView,
          binding_adLayout, background, buzzBannerViewWrapper, binding_closeButton);
    }
    // id names whichever of adLayout, buzzBannerViewWrapper or closeButton was tried last, the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
