/*
 * Gives typed access to the five required views of the
 * benefit_notiplus_view_settings_dialog_register_step_2 layout under a FrameLayout root. inflate
 * creates that tree and passes its root to bind. bind finds the check box, its LinearLayout
 * container, the two buttons and the description text by id, then keeps them in final fields. If
 * any lookup fails, bind throws.
 */
package com.zenvitec.buzzad.benefit.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenvitec.buzzad.benefit.notification.R;

import androidx.viewbinding.ViewBindings;

public final class BenefitNotiplusViewSettingsDialogRegisterStep2Binding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxNotiPlusAll;

  @NonNull
  public final LinearLayout layoutNotiPlusCheckbox;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView textViewDescription;

  private BenefitNotiplusViewSettingsDialogRegisterStep2Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox checkboxNotiPlusAll, @NonNull LinearLayout layoutNotiPlusCheckbox,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.checkboxNotiPlusAll = checkboxNotiPlusAll;
    this.layoutNotiPlusCheckbox = layoutNotiPlusCheckbox;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.textViewDescription = textViewDescription;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's root, which bind expects.
    // The optional attach then happens by hand, so parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.benefit_notiplus_view_settings_dialog_register_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitNotiplusViewSettingsDialogRegisterStep2Binding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup so that a break reports the right view. For example, a
    // missing positiveButton leaves id at R.id.positiveButton, and textViewDescription is never
    // searched.
    missingId: {
      id = R.id.checkboxNotiPlusAll;
      AppCompatCheckBox checkboxNotiPlusAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxNotiPlusAll == null) {
        break missingId;
      }

      id = R.id.layoutNotiPlusCheckbox;
      LinearLayout layoutNotiPlusCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotiPlusCheckbox == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // Only reached when all five views exist; the cast fails with ClassCastException if the root
      // is not a FrameLayout.
      return new BenefitNotiplusViewSettingsDialogRegisterStep2Binding((FrameLayout) rootView,
          checkboxNotiPlusAll, layoutNotiPlusCheckbox, negativeButton, positiveButton,
          textViewDescription);
    }
    // Looks up the resource name for the id that failed, so the NullPointerException names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
