/*
 * Binds a header layout with a ConstraintLayout root and two required TextViews, inquiryButton and
 * totalPointsTextView. The inflate overloads funnel into bind, which checks both IDs in turn and
 * throws NullPointerException naming the first one absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_default_header.
 */
public final class ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView inquiryButton;

  public final TextView totalPointsTextView;

  /**
   * Private constructor; every instance comes from bind, which has already checked that both views
   * are present.
   */
  private ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding(ConstraintLayout rootView, TextView inquiryButton, TextView totalPointsTextView) {
    this.rootView = rootView;
    this.inquiryButton = inquiryButton;
    this.totalPointsTextView = totalPointsTextView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding bind(View rootView) {
    int id;
    // id is set before each lookup. So if inquiryButton is found but totalPointsTextView is not,
    // the message names totalPointsTextView's resource and the found view is dropped.
    missingId: {
      id = R.id.inquiryButton;
      TextView inquiryButton = ViewBindings.findChildViewById(rootView, id);
      if (inquiryButton == null) {
        break missingId;
      }

      id = R.id.totalPointsTextView;
      TextView totalPointsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalPointsTextView == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type fails with ClassCastException only
      // after both children are found.
      return new ZenvitecFeedFragmentBenefitHubDefaultHeaderBinding((ConstraintLayout) rootView, inquiryButton, totalPointsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
