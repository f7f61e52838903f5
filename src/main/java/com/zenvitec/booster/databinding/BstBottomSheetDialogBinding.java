// View binding for layout bst_bottom_sheet_dialog.xml, in the form the Android build generates.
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
 * Holds direct references to the views of one inflated bst_bottom_sheet_dialog layout. It can be
 * created only through bind, directly or by way of inflate.
 */
public final class BstBottomSheetDialogBinding implements ViewBinding {
  /**
   * Inflated root LinearLayout, returned by getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Same object as root_, because bind passes rootView twice rather than looking this view up.
   */
  @NonNull
  public final android.widget.LinearLayout bottomSheetLayout;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Looked up by ID like the others; bind only requires that it exists and does not inspect its
   * children.
   */
  @NonNull
  public final android.widget.LinearLayout itemContainer;

  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button closeButton;

  /**
   * Private, so a half-filled binding can't be built; bind calls it only after every lookup has
   * succeeded.
   */
  private BstBottomSheetDialogBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout bottomSheetLayout, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView label, @NonNull android.widget.TextView title, @NonNull android.widget.LinearLayout itemContainer, @NonNull android.widget.Button confirmButton, @NonNull android.widget.Button closeButton) {
    this.root_ = root_;
    this.bottomSheetLayout = bottomSheetLayout;
    this.imageView = imageView;
    this.label = label;
    this.title = title;
    this.itemContainer = itemContainer;
    this.confirmButton = confirmButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.bst_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Reassigned just before each lookup, so it names the failing view when the block is left
    // early.
    int id;
    // Six required views are checked in the order written. If confirmButton is missing, id holds
    // R.id.confirmButton and the closeButton lookup is skipped.
    missingId: {
      id = R.id.imageView;
      // findChildViewById returns null for an ID with no match among the descendants of rootView.
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      android.widget.TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      android.widget.LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Only reached with all six views found. The root must really be a LinearLayout, or the cast
      // throws ClassCastException.
      return new BstBottomSheetDialogBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, imageView, label, title, itemContainer, confirmButton, closeButton);
    }
    // Converts the remembered ID into its full package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so binding fails immediately on a layout that lacks a
    // required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
