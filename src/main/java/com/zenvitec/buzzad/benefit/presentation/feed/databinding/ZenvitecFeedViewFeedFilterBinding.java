/*
 * Wraps a layout whose root is a single TextView, so the holder has no child fields and getRoot is
 * the only view it exposes. Both inflate overloads create that TextView and pass it to bind, which
 * only checks and casts it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.presentation.feed.R;

public final class ZenvitecFeedViewFeedFilterBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  private ZenvitecFeedViewFeedFilterBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ZenvitecFeedViewFeedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecFeedViewFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching makes the inflater return the TextView itself; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_view_feed_filter, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecFeedViewFeedFilterBinding bind(@NonNull View rootView) {
    // Unlike the other holders, bind has no child lookups, so this explicit check is what turns a
    // null argument into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    TextView rootView_ = (TextView) rootView;
    return new ZenvitecFeedViewFeedFilterBinding(rootView_);
  }
}
