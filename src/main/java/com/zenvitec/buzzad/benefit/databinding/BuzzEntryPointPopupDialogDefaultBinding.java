/*
 * Gives typed access to the views of the buzz_entry_point_popup_dialog_default layout. inflate()
 * builds the tree and calls bind(). bind() looks up the required children by id in a fixed order
 * and fails on the first one missing, naming its resource. The root serves as both getRoot() and
 * layoutRoot.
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

public final class BuzzEntryPointPopupDialogDefaultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView buttonPopupDialogClose;

  public final CardView cardViewPopupDialogContent;

  public final AppCompatCheckBox checkDoNotShowToday;

  public final ImageOrLottieView imagePopupDialog;

  public final ConstraintLayout layoutPopupDialogContent;

  public final ConstraintLayout layoutRoot;

  /**
   * Private, so an instance exists only once bind() has found every child and none of the fields
   * is null.
   */
  private BuzzEntryPointPopupDialogDefaultBinding(ConstraintLayout rootView,
      ImageView buttonPopupDialogClose, CardView cardViewPopupDialogContent,
      AppCompatCheckBox checkDoNotShowToday, ImageOrLottieView imagePopupDialog,
      ConstraintLayout layoutPopupDialogContent, ConstraintLayout layoutRoot) {
    this.rootView = rootView;
    this.buttonPopupDialogClose = buttonPopupDialogClose;
    this.cardViewPopupDialogContent = cardViewPopupDialogContent;
    this.checkDoNotShowToday = checkDoNotShowToday;
    this.imagePopupDialog = imagePopupDialog;
    this.layoutPopupDialogContent = layoutPopupDialogContent;
    this.layoutRoot = layoutRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout params are not derived from any container.
   */
  public static BuzzEntryPointPopupDialogDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BuzzEntryPointPopupDialogDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines, because telling the inflater to attach would make it
    // return the parent, not the popup's root, and bind() needs the root. Passing the parent still
    // lets the root get fitting layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.buzz_entry_point_popup_dialog_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BuzzEntryPointPopupDialogDefaultBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks run in the order listed, so if imagePopupDialog and cardViewPopupDialogContent are
    // both missing, the card view is reported. Reaching the return means all five lookups
    // succeeded.
    missingId: {
      id = R.id.buttonPopupDialogClose;
      ImageView buttonPopupDialogClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPopupDialogClose == null) {
        break missingId;
      }

      id = R.id.cardViewPopupDialogContent;
      CardView cardViewPopupDialogContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewPopupDialogContent == null) {
        break missingId;
      }

      id = R.id.checkDoNotShowToday;
      AppCompatCheckBox checkDoNotShowToday = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkDoNotShowToday == null) {
        break missingId;
      }

      id = R.id.imagePopupDialog;
      ImageOrLottieView imagePopupDialog = (ImageOrLottieView) ViewBindings.findChildViewById(rootView, id);
      if (imagePopupDialog == null) {
        break missingId;
      }

      id = R.id.layoutPopupDialogContent;
      ConstraintLayout layoutPopupDialogContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPopupDialogContent == null) {
        break missingId;
      }

      // Not searched for: the root view fills this field directly. The cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      return new BuzzEntryPointPopupDialogDefaultBinding((ConstraintLayout) rootView,
          buttonPopupDialogClose, cardViewPopupDialogContent, checkDoNotShowToday, imagePopupDialog,
          layoutPopupDialogContent, layoutRoot);
    }
    // Reached only through a break; getResourceName gives the package:id/name form of the failed
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no throws clause spreads to inflate() or its callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
