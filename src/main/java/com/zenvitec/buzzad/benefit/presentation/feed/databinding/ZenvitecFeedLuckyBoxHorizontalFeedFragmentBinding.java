/*
 * Wraps the horizontal lucky box feed fragment layout, a LinearLayout root with no bound child
 * views. The inflate overloads inflate it detached, add it to the parent when asked and pass it to
 * bind, which checks it for null and casts it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_lucky_box_horizontal_feed_fragment.
 */
public final class ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, since inflate itself never
    // attaches.
    View root = inflater.inflate(R.layout.zenvitec_feed_lucky_box_horizontal_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding((LinearLayout) rootView);
  }
}
