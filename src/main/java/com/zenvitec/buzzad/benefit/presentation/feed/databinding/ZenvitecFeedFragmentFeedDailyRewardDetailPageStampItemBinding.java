/*
 * Wraps the stamp-item layout in a holder that exposes its ConstraintLayout root plus four
 * required children: a gift image, a point text, a background view and a bubble layout. The
 * inflate overloads produce the root view and pass it to bind, which finds each child by id in a
 * fixed order and stops at the first one that is absent. When bind succeeds, every field of the
 * holder is set; when it fails, it throws, so no caller ever gets a partly filled holder.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView pointText;

  /**
   * Declared as a plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View stampBackground;

  @NonNull
  public final LinearLayout tomorrowBubble;

  private ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView giftIcon, @NonNull TextView pointText, @NonNull View stampBackground,
      @NonNull LinearLayout tomorrowBubble) {
    this.root = root;
    this.giftIcon = giftIcon;
    this.pointText = pointText;
    this.stampBackground = stampBackground;
    this.tomorrowBubble = tomorrowBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind needs; the parent is
    // still used to build the root's layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_detail_page_stamp_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break, id still holds the one that
    // failed. For example, if giftIcon and pointText are found but stampBackground is not, the
    // message names stampBackground and tomorrowBubble is never searched.
    missingId: {
      id = R.id.giftIcon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.pointText;
      TextView pointText = ViewBindings.findChildViewById(rootView, id);
      if (pointText == null) {
        break missingId;
      }

      id = R.id.stampBackground;
      View stampBackground = ViewBindings.findChildViewById(rootView, id);
      if (stampBackground == null) {
        break missingId;
      }

      id = R.id.tomorrowBubble;
      // The assignment casts the found view to LinearLayout, so a view of another class under this
      // id fails with ClassCastException rather than the missing-view error.
      LinearLayout tomorrowBubble = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowBubble == null) {
        break missingId;
      }

      return new ZenvitecFeedFragmentFeedDailyRewardDetailPageStampItemBinding((ConstraintLayout) rootView,
          giftIcon, pointText, stampBackground, tomorrowBubble);
    }
    // Only reached through a break, so id is always assigned here; the resource name makes the
    // exception say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
