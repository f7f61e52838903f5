/*
 * Binds the popup window layout: a LinearLayout holding an inquiry row, a keep-icon row and a
 * SwitchCompat. inflate creates the view tree, and bind resolves the three children in a fixed
 * order; a binding exists only when all three are found. Because the fields are final and set
 * once, they keep pointing at the first tree bound, and a newly inflated layout needs a new
 * binding.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewPopupWindowBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemInquiry;

  @NonNull
  public final LinearLayout itemKeepIcon;

  @NonNull
  public final SwitchCompat switchKeepPopIcon;

  private BuzzPopViewPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInquiry, @NonNull LinearLayout itemKeepIcon,
      @NonNull SwitchCompat switchKeepPopIcon) {
    this.rootView = rootView;
    this.itemInquiry = itemInquiry;
    this.itemKeepIcon = itemKeepIcon;
    this.switchKeepPopIcon = switchKeepPopIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopViewPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the parent's layout params; attachToParent set to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.buzz_pop_view_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopViewPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run itemInquiry, itemKeepIcon, then switchKeepPopIcon, and the first null breaks out
    // with id still set to it. For example, a layout lacking only the switch reports
    // switchKeepPopIcon.
    missingId: {
      id = R.id.itemInquiry;
      LinearLayout itemInquiry = ViewBindings.findChildViewById(rootView, id);
      if (itemInquiry == null) {
        break missingId;
      }

      id = R.id.itemKeepIcon;
      LinearLayout itemKeepIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemKeepIcon == null) {
        break missingId;
      }

      id = R.id.switchKeepPopIcon;
      // findChildViewById is generic, so assigning its result to SwitchCompat inserts a cast; a
      // view of another class under this id fails here with ClassCastException.
      SwitchCompat switchKeepPopIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchKeepPopIcon == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root.
      return new BuzzPopViewPopupWindowBinding((LinearLayout) rootView, itemInquiry, itemKeepIcon,
          switchKeepPopIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
