/*
 * Binds an error view layout with a FrameLayout root holding seven required children: a title, a
 * description, an image, a ConstraintLayout, and a FrameLayout button with its own ProgressBar and
 * TextView. Both inflate overloads inflate the layout and hand the root to bind. Bind looks up the
 * seven IDs one after another and returns a binding only if all are found; the first miss ends the
 * search and throws with that ID's resource name.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_error_view.
 */
public final class ZenvitecFeedFragmentBenefitHubErrorViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout button;

  public final ProgressBar buttonLoadingView;

  public final TextView buttonTextView;

  public final TextView description;

  public final ImageView image;

  /**
   * layout is a ConstraintLayout child, distinct from the FrameLayout root returned by getRoot.
   */
  public final ConstraintLayout layout;

  public final TextView title;

  /**
   * Reachable only through bind, so all seven view fields are non-null once constructed.
   */
  private ZenvitecFeedFragmentBenefitHubErrorViewBinding(FrameLayout rootView, FrameLayout button, ProgressBar buttonLoadingView, TextView buttonTextView, TextView description, ImageView image, ConstraintLayout layout, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLoadingView = buttonLoadingView;
    this.buttonTextView = buttonTextView;
    this.description = description;
    this.image = image;
    this.layout = layout;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubErrorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubErrorViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here; attaching is done by
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubErrorViewBinding bind(View rootView) {
    int id;
    // Lookups run in alphabetical order of the IDs, so with both image and title missing the
    // message names image, the first one tried.
    missingId: {
      id = R.id.button;
      FrameLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonLoadingView;
      ProgressBar buttonLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoadingView == null) {
        break missingId;
      }

      id = R.id.buttonTextView;
      TextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root to FrameLayout after the lookups means a root of another type throws
      // ClassCastException, not the missing-ID error.
      return new ZenvitecFeedFragmentBenefitHubErrorViewBinding((FrameLayout) rootView, button, buttonLoadingView, buttonTextView, description, image, layout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
