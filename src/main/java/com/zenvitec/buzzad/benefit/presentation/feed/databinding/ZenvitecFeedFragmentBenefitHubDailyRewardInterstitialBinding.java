/*
 * Inflates or binds the daily-reward interstitial layout and keeps fixed references to its
 * required children, including two nested bindings for included sub-layouts. Both inflate methods
 * end in bind, which checks the children in a set order and throws on the first one that is
 * absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzbanner.BuzzBannerView;

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding {
  private final ConstraintLayout rootView;

  /**
   * Built by passing the found child view to that sub-layout binding's own bind.
   */
  public final ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout;

  /**
   * The same object as the root view, so bind casts the root instead of searching for a child.
   */
  public final ConstraintLayout background;

  public final BuzzBannerView buzzBannerView;

  public final ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton;

  private ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding(
      ConstraintLayout rootView, ZenvitecFeedFragmentBenefitHubItemAdBinding adLayout,
      ConstraintLayout background, BuzzBannerView buzzBannerView,
      ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding closeButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.background = background;
    this.buzzBannerView = buzzBannerView;
    this.closeButton = closeButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, then added by hand only when asked; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_daily_reward_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding bind(View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break leaves id on the first missing child
    // for the error below.
    missingId: {
      id = R.id.adLayout;
      View adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubItemAdBinding binding_adLayout = ZenvitecFeedFragmentBenefitHubItemAdBinding.bind(adLayout);

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // the ad layout was found.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.buzzBannerView;
      BuzzBannerView buzzBannerView = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding binding_closeButton = ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding.bind(closeButton);

      return new ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding((ConstraintLayout) rootView,
          binding_adLayout, background, buzzBannerView, binding_closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full package:type/entry name. A missing close button, for example,
    // ends the message in ":id/closeButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
