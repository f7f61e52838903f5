/*
 * Wraps the benefit_notiplus_view_settings_dialog_register_step_2_checkbox layout, whose single
 * root view is itself the check box. It has no child lookups, so bind only checks rootView for
 * null and casts it to AppCompatCheckBox. getRoot returns that check box.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenvitec.buzzad.benefit.notification.R;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding {
  @NonNull
  private final AppCompatCheckBox rootView;

  private BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding(
      @NonNull AppCompatCheckBox rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public AppCompatCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the check box itself rather than parent;
    // attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding bind(
      @NonNull View rootView) {
    // The only failure here besides a wrong type, because no child views are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an AppCompatCheckBox.
    return new BenefitNotiplusViewSettingsDialogRegisterStep2CheckboxBinding((AppCompatCheckBox) rootView);
  }
}
