/*
 * Inflates or binds the daily-reward check-in card, a ConstraintLayout root with a close image, a
 * call-to-action text, a description, an image and a title. bind looks up the five children in
 * that order, stops at the first one that is absent, and only then builds the object.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentFeedDailyRewardCheckInBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView, so the layout view with this id must be an ImageView or bind fails on the
   * assignment.
   */
  public final ImageView closeButton;

  /**
   * A TextView, not a Button, so a layout that uses a subclass of TextView here still binds.
   */
  public final TextView ctaButton;

  public final TextView description;

  public final ImageView image;

  public final TextView title;

  private ZenvitecFeedFragmentFeedDailyRewardCheckInBinding(ConstraintLayout rootView,
      ImageView closeButton, TextView ctaButton, TextView description,
      ImageView image, TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.ctaButton = ctaButton;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentFeedDailyRewardCheckInBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentFeedDailyRewardCheckInBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind always sees a detached or explicitly added root. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentFeedDailyRewardCheckInBinding bind(View rootView) {
    int id;
    // The first missing child wins. With description and title both absent, id holds the
    // description id when the block breaks.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      TextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups, and any other root type
      // throws ClassCastException here.
      return new ZenvitecFeedFragmentFeedDailyRewardCheckInBinding((ConstraintLayout) rootView,
          closeButton, ctaButton, description, image, title);
    }
    // The id can only be a child id here, because no lookup breaks with the root's own id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
