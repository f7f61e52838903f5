/*
 * Wraps the daily-reward call-to-action button layout in a holder. It exposes the ConstraintLayout
 * root, the same root again as background, two images and a title text. bind takes background from
 * the root without any search, then finds the other three children in order, throwing for the
 * first one absent. The inflate overloads only create the root view and pass it to bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedDailyRewardCtaButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same object as the root, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView nudge;

  @NonNull
  public final TextView title;

  private ZenvitecFeedViewFeedDailyRewardCtaButtonBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout background, @NonNull ImageView icon, @NonNull ImageView nudge,
      @NonNull TextView title) {
    this.root = root;
    this.background = background;
    this.icon = icon;
    this.nudge = nudge;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedViewFeedDailyRewardCtaButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedDailyRewardCtaButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attaching is deferred; the parent only shapes
    // layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_daily_reward_cta_button, parent, false);
    // A null parent with true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedDailyRewardCtaButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Taken from the root by a cast, not by an id search, so it can never be missing and sets no
      // id; a root that is not a ConstraintLayout throws ClassCastException here, before any child
      // is searched.
      ConstraintLayout background = (ConstraintLayout) rootView;

      // From here on, each id is stored before its lookup, so a break leaves id naming the failed
      // child. For example, if only nudge is absent, the message names nudge and title is not
      // searched.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nudge;
      ImageView nudge = ViewBindings.findChildViewById(rootView, id);
      if (nudge == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast again here; this cast always succeeds because the earlier cast on the
      // same view already passed.
      return new ZenvitecFeedViewFeedDailyRewardCtaButtonBinding((ConstraintLayout) rootView,
          background, icon, nudge, title);
    }
    // The exception names the missing child by resource name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
