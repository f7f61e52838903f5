/*
 * Binds a navigation bar layout with a ConstraintLayout root, an ImageView backButton and a
 * TextView title. The inflate overloads build the views and call bind, which finds both children
 * beneath the root and throws NullPointerException naming whichever ID is missing first.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_navigation_bar.
 */
public final class ZenvitecFeedFragmentBenefitHubNavigationBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final TextView title;

  /**
   * Only bind constructs this, after both lookups succeed.
   */
  private ZenvitecFeedFragmentBenefitHubNavigationBarBinding(ConstraintLayout rootView, ImageView backButton, TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubNavigationBarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubNavigationBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false applies the parent's layout params without attaching; a true
    // attachToParent then calls addView, so parent must be non-null.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubNavigationBarBinding bind(View rootView) {
    int id;
    // backButton is tried before title, so if both are absent the message names backButton.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a ConstraintLayout throws
      // ClassCastException after the children are found.
      return new ZenvitecFeedFragmentBenefitHubNavigationBarBinding((ConstraintLayout) rootView, backButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
