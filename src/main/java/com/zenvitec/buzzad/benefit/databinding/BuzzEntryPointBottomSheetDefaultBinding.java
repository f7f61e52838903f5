/*
 * Gives typed access to the views of the buzz_entry_point_bottom_sheet_default layout. inflate()
 * builds the view tree and hands its root to bind(). bind() finds each required child by id in a
 * fixed order and throws with the resource name of the first one that is absent.
 */
package com.zenvitec.buzzad.benefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvitec.buzzad.benefit.R;
import com.zenvitec.buzzbenefit.ImageOrLottieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BuzzEntryPointBottomSheetDefaultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView buttonBottomSheetClose;

  public final CardView cardViewBottomSheetContent;

  public final AppCompatCheckBox checkDoNotShowToday;

  public final ImageOrLottieView imageBottomSheet;

  public final ConstraintLayout layoutBottomSheetContent;

  public final ConstraintLayout layoutRoot;

  /**
   * Private, so instances come only from bind(), after every lookup has succeeded and no field is
   * null.
   */
  private BuzzEntryPointBottomSheetDefaultBinding(ConstraintLayout rootView,
      ImageView buttonBottomSheetClose, CardView cardViewBottomSheetContent,
      AppCompatCheckBox checkDoNotShowToday, ImageOrLottieView imageBottomSheet,
      ConstraintLayout layoutBottomSheetContent, ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.buttonBottomSheetClose = buttonBottomSheetClose;
    this.cardViewBottomSheetContent = cardViewBottomSheetContent;
    this.checkDoNotShowToday = checkDoNotShowToday;
    this.imageBottomSheet = imageBottomSheet;
    this.layoutBottomSheetContent = layoutBottomSheetContent;
    this.layoutRoot = layoutRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive the root's layout params from, and
   * the view is left unattached.
   */
  public static BuzzEntryPointBottomSheetDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzEntryPointBottomSheetDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // rather than the new root that bind() needs. The parent is still passed so the root gets
    // layout params that fit it. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.buzz_entry_point_bottom_sheet_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzEntryPointBottomSheetDefaultBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run top to bottom, so if several views are missing, only the first one's id reaches
    // the error message. Falling through to the return means all five were found.
    missingId: {
      id = R.id.buttonBottomSheetClose;
      ImageView buttonBottomSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.cardViewBottomSheetContent;
      CardView cardViewBottomSheetContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.checkDoNotShowToday;
      AppCompatCheckBox checkDoNotShowToday = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkDoNotShowToday == null) {
        break missingId;
      }

      id = R.id.imageBottomSheet;
      ImageOrLottieView imageBottomSheet = (ImageOrLottieView) ViewBindings.findChildViewById(rootView, id);
      if (imageBottomSheet == null) {
        break missingId;
      }

      id = R.id.layoutBottomSheetContent;
      ConstraintLayout layoutBottomSheetContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomSheetContent == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so layoutRoot and getRoot() return
      // the same view. A root of any other type makes this cast throw ClassCastException.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new BuzzEntryPointBottomSheetDefaultBinding((ConstraintLayout) rootView,
          buttonBottomSheetClose, cardViewBottomSheetContent, checkDoNotShowToday,
          imageBottomSheet, layoutBottomSheetContent, layoutRoot);
    }
    // Reached only after a break; the numeric id becomes its package:id/name form so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind() and inflate() need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
