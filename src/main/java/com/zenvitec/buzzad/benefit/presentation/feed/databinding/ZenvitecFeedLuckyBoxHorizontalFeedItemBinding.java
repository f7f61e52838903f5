/*
 * Binds the horizontal lucky box feed row: a LinearLayout root holding a RecyclerView, a
 * ProgressBar and a title TextView, all three required. bind finds them by ID in that order and
 * builds the binding. The inflate overloads inflate the layout without attaching, add it to the
 * parent when asked, then call bind.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_lucky_box_horizontal_feed_item.
 */
public final class ZenvitecFeedLuckyBoxHorizontalFeedItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView horizontalRecyclerView;

  public final ProgressBar loadingView;

  public final TextView titleTextView;

  private ZenvitecFeedLuckyBoxHorizontalFeedItemBinding(LinearLayout rootView, RecyclerView horizontalRecyclerView, ProgressBar loadingView, TextView titleTextView) {
    this.rootView = rootView;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.loadingView = loadingView;
    this.titleTextView = titleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedLuckyBoxHorizontalFeedItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedLuckyBoxHorizontalFeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_lucky_box_horizontal_feed_item, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedLuckyBoxHorizontalFeedItemBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so a break leaves id on the missing view;
    // a layout without loadingView throws naming loadingView after the RecyclerView was found.
    missingId: {
      id = R.id.horizontalRecyclerView;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ZenvitecFeedLuckyBoxHorizontalFeedItemBinding((LinearLayout) rootView, horizontalRecyclerView, loadingView, titleTextView);
    }
    // getResourceName turns the numeric ID into its name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
