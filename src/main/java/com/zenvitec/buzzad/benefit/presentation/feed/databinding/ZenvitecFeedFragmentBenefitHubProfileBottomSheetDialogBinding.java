/*
 * Binds a profile input sheet layout with a LinearLayout root and six required children: an
 * EditText for birth year, a close ImageView, a RadioGroup with two RadioButtons and a submit
 * TextView. Both inflate overloads pass the root to bind, which looks up all six and builds the
 * binding only if each is present. The RadioGroup and its two buttons are looked up independently,
 * so the binding holds each of them as a separate field.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenvitec.buzzad.benefit.presentation.feed.R;

/**
 * Holds the views of zenvitec_feed_fragment_benefit_hub_profile_bottom_sheet_dialog.
 */
public final class ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText birthYearInput;

  public final ImageView closeButton;

  public final RadioButton genderFemale;

  public final RadioGroup genderGroup;

  public final RadioButton genderMale;

  public final TextView submitButton;

  /**
   * Private; bind passes it only views it has already found.
   */
  private ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding(LinearLayout rootView, EditText birthYearInput, ImageView closeButton, RadioButton genderFemale, RadioGroup genderGroup, RadioButton genderMale, TextView submitButton) {
    this.rootView = rootView;
    this.birthYearInput = birthYearInput;
    this.closeButton = closeButton;
    this.genderFemale = genderFemale;
    this.genderGroup = genderGroup;
    this.genderMale = genderMale;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView attaches on request, so attachToParent true requires a
    // non-null parent, and the parent also supplies the root's layout params.
    View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub_profile_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding bind(View rootView) {
    int id;
    // IDs are tried in alphabetical order, so a layout lacking both genderGroup and submitButton
    // fails naming genderGroup, and views found before the miss are discarded.
    missingId: {
      id = R.id.birthYearInput;
      EditText birthYearInput = ViewBindings.findChildViewById(rootView, id);
      if (birthYearInput == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.genderFemale;
      RadioButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.genderMale;
      RadioButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.submitButton;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all six lookups, so a root of another type throws
      // ClassCastException.
      return new ZenvitecFeedFragmentBenefitHubProfileBottomSheetDialogBinding((LinearLayout) rootView, birthYearInput, closeButton, genderFemale, genderGroup, genderMale, submitButton);
    }
    // The message carries the resource name of the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
