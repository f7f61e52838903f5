/*
 * Wraps the utility layout, whose root LinearLayout is the only view exposed. No children are
 * looked up, so binding comes down to a null check and a cast.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BuzzPopViewUtilityLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private BuzzPopViewUtilityLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopViewUtilityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopViewUtilityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the parent's layout params; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.buzz_pop_view_utility_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopViewUtilityLayoutBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with the message
    // "rootView", rather than passing null on to the cast and constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a LinearLayout.
    return new BuzzPopViewUtilityLayoutBinding((LinearLayout) rootView);
  }
}
