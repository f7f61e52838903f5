/*
 * Wraps the notice-item layout in a holder that keeps its LinearLayout root and its one required
 * TextView, so callers can reach the text without looking views up by id. Both inflate overloads
 * end in bind, which does the lookup and the cast. The private constructor means bind is the only
 * way to build a holder.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView noticeItemText;

  private ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding(
      @NonNull LinearLayout root, @NonNull TextView noticeItemText) {
    this.root = root;
    this.noticeItemText = noticeItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. That way it returns the layout's own root rather
    // than the parent, and passing the parent still lets it build fitting layout params for that
    // root.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_notice_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the one-argument inflate passes null with false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noticeItemText;
      TextView noticeItemText = ViewBindings.findChildViewById(rootView, id);
      if (noticeItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a LinearLayout, even when the
      // text view was found.
      return new ZenvitecFeedFragmentFeedDailyRewardDetailPageNoticeItemBinding((LinearLayout) rootView, noticeItemText);
    }
    // Turns the numeric id into its resource name, so the message ends in something like
    // id/noticeItemText instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
