/*
 * Inflates or binds the bottom-sheet feed layout: a FrameLayout root with two FrameLayout
 * children, a feed container and a toolbar area. bind resolves them in that order and throws on
 * the first one that is absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentBottomSheetFeedBinding {
  private final FrameLayout rootView;

  /**
   * Frame that holds the feed content. It is found by id, so it is never the root itself.
   */
  public final FrameLayout feedFragmentContainer;

  public final FrameLayout toolbarLayout;

  private ZenvitecFeedFragmentBottomSheetFeedBinding(FrameLayout rootView,
      FrameLayout feedFragmentContainer, FrameLayout toolbarLayout) {
    this.rootView = rootView;
    this.feedFragmentContainer = feedFragmentContainer;
    this.toolbarLayout = toolbarLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form. It passes a null parent and false, so no layout params come from a
   * parent and nothing is attached.
   */
  public static ZenvitecFeedFragmentBottomSheetFeedBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBottomSheetFeedBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_bottom_sheet_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBottomSheetFeedBinding bind(View rootView) {
    int id;
    // If both children are absent, the error names feedFragmentContainer, because that lookup runs
    // first and breaks before toolbarLayout is tried.
    missingId: {
      id = R.id.feedFragmentContainer;
      FrameLayout feedFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      FrameLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root cast comes last. A root of another type throws ClassCastException only when both
      // children were found.
      return new ZenvitecFeedFragmentBottomSheetFeedBinding((FrameLayout) rootView,
          feedFragmentContainer, toolbarLayout);
    }
    // getResourceName turns the stored int id back into its package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
