/*
 * Wraps the toast layout in a holder with its LinearLayout root and one required message TextView.
 * Callers either inflate the layout or bind a view they already have. In both cases bind checks
 * that the message view exists and casts the root before the holder is built.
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

public final class ZenvitecFeedFragmentFeedDailyRewardToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView messageTextView;

  private ZenvitecFeedFragmentFeedDailyRewardToastBinding(@NonNull LinearLayout root,
      @NonNull TextView messageTextView) {
    this.root = root;
    this.messageTextView = messageTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardToastBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardToastBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root; the parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_feed_daily_reward_toast, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedFragmentFeedDailyRewardToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If the lookup fails, the break jumps past the return with id still set to the message view's
    // id.
    missingId: {
      id = R.id.messageTextView;
      // findChildViewById searches the root's descendants, not the root itself.
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, whether or not the child
      // was found.
      return new ZenvitecFeedFragmentFeedDailyRewardToastBinding((LinearLayout) rootView,
          messageTextView);
    }
    // Gives the exception the readable resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
