// View binding for layout bst_pop_up_dialog.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_pop_up_dialog layout; an instance exists
 * only after bind has found all four child views.
 */
public final class BstPopUpDialogBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind and returned by getRoot; there is no separate public field for
   * the root.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.TextView label;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.Button confirmButton;

  /**
   * Takes the root, then the four children in bind's lookup order.
   */
  private BstPopUpDialogBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.TextView label, @NonNull android.widget.TextView title, @NonNull android.widget.ImageView imageView, @NonNull android.widget.Button confirmButton) {
    this.root_ = root_;
    this.label = label;
    this.title = title;
    this.imageView = imageView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static BstPopUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstPopUpDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false in every case, so the result is the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bst_pop_up_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException. This
      // runs before bind, so a failed bind leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstPopUpDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching below rootView, so a break leaves id naming the first
    // missing view. For example, if label and title are found but imageView is not, id is
    // R.id.imageView and confirmButton is never searched.
    missingId: {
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

      id = R.id.imageView;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BstPopUpDialogBinding((android.widget.LinearLayout) rootView, label, title, imageView, confirmButton);
    }
    // Turns the missing ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
