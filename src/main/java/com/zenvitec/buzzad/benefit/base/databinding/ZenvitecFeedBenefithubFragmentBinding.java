/*
 * Gives typed access to the views of the zenvitec_feed_benefithub_fragment layout: a banner
 * wrapper, a web view container, and the parts of a full-screen error modal (its layout, content
 * box, title, description and button). inflate builds the tree and calls bind, which checks each
 * id in the same order the fields are declared and stops at the first one it cannot find. Callers
 * then reach those views through the public final fields, and getRoot returns the ConstraintLayout
 * at the top of the tree.
 */
package com.zenvitec.buzzad.benefit.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.base.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;

/**
 * Holds the views of zenvitec_feed_benefithub_fragment. All seven child views are required, and any
 * one missing makes bind throw instead of returning a binding.
 */
public final class ZenvitecFeedBenefithubFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BuzzBannerViewWrapper buzzBannerViewWrapper;

  public final TextView fullScreenErrorModalButton;

  public final TextView fullScreenErrorModalDescription;

  public final ConstraintLayout fullScreenErrorModalLayout;

  public final LinearLayout fullScreenErrorModalLayoutContent;

  public final TextView fullScreenErrorModalTitle;

  public final FrameLayout webViewContainer;

  private ZenvitecFeedBenefithubFragmentBinding(ConstraintLayout rootView,
      BuzzBannerViewWrapper buzzBannerViewWrapper,
      TextView fullScreenErrorModalButton,
      TextView fullScreenErrorModalDescription,
      ConstraintLayout fullScreenErrorModalLayout,
      LinearLayout fullScreenErrorModalLayoutContent,
      TextView fullScreenErrorModalTitle, FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.buzzBannerViewWrapper = buzzBannerViewWrapper;
    this.fullScreenErrorModalButton = fullScreenErrorModalButton;
    this.fullScreenErrorModalDescription = fullScreenErrorModalDescription;
    this.fullScreenErrorModalLayout = fullScreenErrorModalLayout;
    this.fullScreenErrorModalLayoutContent = fullScreenErrorModalLayoutContent;
    this.fullScreenErrorModalTitle = fullScreenErrorModalTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container; the three-argument
   * form supplies them through parent.
   */
  public static ZenvitecFeedBenefithubFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedBenefithubFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here; the addView below attaches instead, so the
    // returned binding wraps the same root either way.
    View root = inflater.inflate(R.layout.zenvitec_feed_benefithub_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedBenefithubFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Checks run in this fixed order and stop at the first null: if both
      // fullScreenErrorModalTitle and webViewContainer are absent, id still holds
      // R.id.fullScreenErrorModalTitle at the break, so only that name appears in the exception.
      id = R.id.buzzBannerViewWrapper;
      BuzzBannerViewWrapper buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buzzBannerViewWrapper == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalButton;
      TextView fullScreenErrorModalButton = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalButton == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalDescription;
      TextView fullScreenErrorModalDescription = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalDescription == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalLayout;
      ConstraintLayout fullScreenErrorModalLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalLayout == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalLayoutContent;
      LinearLayout fullScreenErrorModalLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalLayoutContent == null) {
        break missingId;
      }

      id = R.id.fullScreenErrorModalTitle;
      TextView fullScreenErrorModalTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenErrorModalTitle == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new ZenvitecFeedBenefithubFragmentBinding((ConstraintLayout) rootView,
          buzzBannerViewWrapper, fullScreenErrorModalButton, fullScreenErrorModalDescription,
          fullScreenErrorModalLayout, fullScreenErrorModalLayoutContent, fullScreenErrorModalTitle,
          webViewContainer);
    }
    // The error is a NullPointerException whose message ends with the resource name, of the form
    // package:id/entry, of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
