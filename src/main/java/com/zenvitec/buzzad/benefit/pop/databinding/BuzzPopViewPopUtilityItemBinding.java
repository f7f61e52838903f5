/*
 * Wraps a layout whose root is itself a single ImageView, so the binding has no child fields and
 * getRoot returns that image. inflate creates the view, adds it to the parent only when asked, and
 * hands it to bind.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BuzzPopViewPopUtilityItemBinding {
  @NonNull
  private final ImageView rootView;

  private BuzzPopViewPopUtilityItemBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopViewPopUtilityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopViewPopUtilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_view_pop_utility_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopViewPopUtilityItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null rootView is the only failure bind reports, as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view other than an ImageView.
    return new BuzzPopViewPopUtilityItemBinding((ImageView) rootView);
  }
}
