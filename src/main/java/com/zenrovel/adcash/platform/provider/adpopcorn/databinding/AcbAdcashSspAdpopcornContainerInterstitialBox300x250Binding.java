/*
 * Binds the layout acb_adcash_ssp_adpopcorn_container_interstitial_box_300x250, exposing its
 * FrameLayout root and the inner FrameLayout interstitialBoxContent. The inflate methods inflate
 * the tree and hand the root to bind, which also serves roots inflated elsewhere. bind looks up
 * the one child by ID and throws with that ID's resource name if it is absent, so a returned
 * binding always holds both views.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrovel.adcash.platform.provider.adpopcorn.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AcbAdcashSspAdpopcornContainerInterstitialBox300x250Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child of the root found by ID, so unlike the other fields it is a different object from
   * rootView.
   */
  @NonNull
  public final FrameLayout interstitialBoxContent;

  private AcbAdcashSspAdpopcornContainerInterstitialBox300x250Binding(
      @NonNull FrameLayout rootView, @NonNull FrameLayout interstitialBoxContent) {
    this.rootView = rootView;
    this.interstitialBoxContent = interstitialBoxContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbAdcashSspAdpopcornContainerInterstitialBox300x250Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from its layout_* attributes and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbAdcashSspAdpopcornContainerInterstitialBox300x250Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout's root; the parent, when given,
    // still supplies its layout params, and a true attachToParent needs that parent to be
    // non-null.
    View root = inflater.inflate(R.layout.acb_adcash_ssp_adpopcorn_container_interstitial_box_300x250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbAdcashSspAdpopcornContainerInterstitialBox300x250Binding bind(
      @NonNull View rootView) {
    // A missing child view breaks out of the block with id set to that view's ID.
    int id;
    missingId: {
      id = R.id.interstitial_box_content;
      FrameLayout interstitialBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (interstitialBoxContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new AcbAdcashSspAdpopcornContainerInterstitialBox300x250Binding((FrameLayout) rootView,
          interstitialBoxContent);
    }
    // Reached only when interstitialBoxContent was missing, so the message names
    // "<package>:id/interstitial_box_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
