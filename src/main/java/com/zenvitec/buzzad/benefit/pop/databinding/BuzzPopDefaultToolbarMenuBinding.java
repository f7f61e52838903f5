/*
 * Wraps the toolbar menu layout, whose root is a LinearLayout with no child views bound. inflate
 * creates that root and passes it to bind, which only checks for null and casts it.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitec.buzzad.benefit.pop.R;

public final class BuzzPopDefaultToolbarMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BuzzPopDefaultToolbarMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopDefaultToolbarMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopDefaultToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buzz_pop_default_toolbar_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopDefaultToolbarMenuBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument at run time, so this check makes the
    // failure an explicit NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a LinearLayout; no child ids are
    // checked.
    return new BuzzPopDefaultToolbarMenuBinding((LinearLayout) rootView);
  }
}
