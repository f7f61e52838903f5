// View binding for layout bst_calendar_view.xml, in the form the Android build generates.
package com.zenvitec.booster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.booster.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Wraps the root GridLayout of bst_calendar_view; it looks up no child views at all.
 */
public final class BstCalendarViewBinding implements ViewBinding {
  @NonNull
  private final android.widget.GridLayout root_;

  /**
   * Same object as root_; bind passes rootView for both fields.
   */
  @NonNull
  public final android.widget.GridLayout gridLayout;

  private BstCalendarViewBinding(@NonNull android.widget.GridLayout root_, @NonNull android.widget.GridLayout gridLayout) {
    this.root_ = root_;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public android.widget.GridLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCalendarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches while inflating, so the grid itself is returned; attaching is done separately
    // if requested.
    View root = inflater.inflate(R.layout.bst_calendar_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or it throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCalendarViewBinding bind(@NonNull View rootView) {
    // With no required children, bind cannot fail on a missing ID; the only failure is a
    // ClassCastException when the root is not a GridLayout.
    return new BstCalendarViewBinding((android.widget.GridLayout) rootView, (android.widget.GridLayout) rootView);
  }
}
