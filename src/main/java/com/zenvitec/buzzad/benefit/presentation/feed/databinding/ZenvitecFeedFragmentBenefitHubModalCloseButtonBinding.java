/*
 * Wraps the modal close button layout, a LinearLayout root with no child fields, so bind only
 * rejects a null root and casts it. The lucky box interstitial binding uses it as a nested binding
 * for its closeButton child.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_modal_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check is what stops bind from returning a binding
    // whose getRoot() is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZenvitecFeedFragmentBenefitHubModalCloseButtonBinding((LinearLayout) rootView);
  }
}
