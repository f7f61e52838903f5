/*
 * Turns the fullscreen error layout into typed view references. inflate loads the layout without
 * attaching it, adds it to a parent only on request, and hands the root to bind. bind finds the
 * two child views by id and wraps each in its own binding class from this package: the error view
 * binding and the item footer binding. The layout field is the root itself, cast to
 * ConstraintLayout, so a root of any other type fails with ClassCastException.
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

public final class ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubErrorViewBinding errorView;

  /**
   * Same object as rootView; bind fills it by casting the root, because the id lookups only search
   * below the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ZenvitecFeedFragmentBenefitHubItemFooterBinding privacyPolicyFooter;

  private ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding(
      @NonNull ConstraintLayout rootView, @NonNull ZenvitecFeedFragmentBenefitHubErrorViewBinding errorView,
      @NonNull ConstraintLayout layout,
      @NonNull ZenvitecFeedFragmentBenefitHubItemFooterBinding privacyPolicyFooter) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.layout = layout;
    this.privacyPolicyFooter = privacyPolicyFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, while a non-null
    // parent still supplies layout params; when attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_fullscreen_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // If this child exists but lacks its own required views, the nested bind throws its own
      // error naming that inner id, and privacyPolicyFooter is never looked up.
      ZenvitecFeedFragmentBenefitHubErrorViewBinding binding_errorView = ZenvitecFeedFragmentBenefitHubErrorViewBinding.bind(errorView);

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.privacyPolicyFooter;
      View privacyPolicyFooter = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyFooter == null) {
        break missingId;
      }
      ZenvitecFeedFragmentBenefitHubItemFooterBinding binding_privacyPolicyFooter = ZenvitecFeedFragmentBenefitHubItemFooterBinding.bind(privacyPolicyFooter);

      return new ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding((ConstraintLayout) rootView, binding_errorView, layout,
          binding_privacyPolicyFooter);
    }
    // getResourceName returns the "package:id/name" form, so a missing footer gives a message
    // ending in ":id/privacyPolicyFooter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
