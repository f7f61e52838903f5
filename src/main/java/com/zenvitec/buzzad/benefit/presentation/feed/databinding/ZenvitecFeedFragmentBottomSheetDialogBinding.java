/*
 * Inflates or binds the bottom-sheet dialog layout and exposes its single required FrameLayout
 * child, throwing from bind when that child is absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

import androidx.viewbinding.ViewBindings;

public final class ZenvitecFeedFragmentBottomSheetDialogBinding {
  private final FrameLayout rootView;

  /**
   * Child frame found by id inside the root, a different object from rootView.
   */
  public final FrameLayout container;

  private ZenvitecFeedFragmentBottomSheetDialogBinding(FrameLayout rootView,
      FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBottomSheetDialogBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBottomSheetDialogBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBottomSheetDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the container
      // lookup succeeded.
      return new ZenvitecFeedFragmentBottomSheetDialogBinding((FrameLayout) rootView, container);
    }
    // Reached only through the break, with id still set to the container id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
