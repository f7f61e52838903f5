/*
 * Inflates or binds the check-in header layout, a LinearLayout root that holds one required
 * CheckBox. bind throws when that checkbox cannot be found under the root.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentFeedDailyRewardCheckInHeaderBinding {
  private final LinearLayout rootView;

  /**
   * The only child this binding holds. Its checked state lives in the view, not in this object.
   */
  public final CheckBox checkbox;

  private ZenvitecFeedFragmentFeedDailyRewardCheckInHeaderBinding(LinearLayout rootView,
      CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentFeedDailyRewardCheckInHeaderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentFeedDailyRewardCheckInHeaderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. addView below does that only when attachToParent is true, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_check_in_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentFeedDailyRewardCheckInHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      // A view with this id that is not a CheckBox throws ClassCastException on this assignment
      // rather than the missing-view error.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after the checkbox
      // was found.
      return new ZenvitecFeedFragmentFeedDailyRewardCheckInHeaderBinding((LinearLayout) rootView,
          checkbox);
    }
    // For example, a missing checkbox gives a message ending in ":id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
