/*
 * Binds the pop feed header layout, a FrameLayout root with one LinearLayout child for the custom
 * preview message. inflate builds and optionally attaches the tree, then bind checks that child
 * and either returns the holder or throws naming it.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewPopFeedHeaderBinding {
  private final FrameLayout rootView;

  /**
   * Found by an id search under the root; a view with this id but of another type fails with
   * ClassCastException when it is assigned in bind.
   */
  public final LinearLayout customPreviewMessageLayout;

  private BuzzPopViewPopFeedHeaderBinding(FrameLayout rootView,
      LinearLayout customPreviewMessageLayout) {
    this.rootView = rootView;
    this.customPreviewMessageLayout = customPreviewMessageLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BuzzPopViewPopFeedHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzPopViewPopFeedHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so no layout params come from a parent.
    View root = inflater.inflate(R.layout.buzz_pop_view_pop_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzPopViewPopFeedHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.customPreviewMessageLayout;
      // Single lookup: if it returns null the block exits and the exception names
      // customPreviewMessageLayout.
      LinearLayout customPreviewMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (customPreviewMessageLayout == null) {
        break missingId;
      }

      return new BuzzPopViewPopFeedHeaderBinding((FrameLayout) rootView,
          customPreviewMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
