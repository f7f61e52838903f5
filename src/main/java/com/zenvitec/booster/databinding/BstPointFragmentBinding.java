// View binding for layout bst_point_fragment.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_point_fragment layout; it is created
 * only through bind, after all four child views have been found.
 */
public final class BstPointFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Same object as root_: bind passes the cast root for both, so it is not looked up by ID.
   */
  @NonNull
  public final android.widget.LinearLayout pointLayout;

  @NonNull
  public final android.widget.TextView pointAmountTextView;

  @NonNull
  public final android.widget.TextView pointUnitTextView;

  @NonNull
  public final android.widget.ImageView goToHistoryImageView;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  /**
   * Takes the root twice, followed by the four children in bind's lookup order.
   */
  private BstPointFragmentBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout pointLayout, @NonNull android.widget.TextView pointAmountTextView, @NonNull android.widget.TextView pointUnitTextView, @NonNull android.widget.ImageView goToHistoryImageView, @NonNull android.widget.TextView descriptionTextView) {
    this.root_ = root_;
    this.pointLayout = pointLayout;
    this.pointAmountTextView = pointAmountTextView;
    this.pointUnitTextView = pointUnitTextView;
    this.goToHistoryImageView = goToHistoryImageView;
    this.descriptionTextView = descriptionTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  /**
   * Inflates with a null parent and attaching off.
   */
  @NonNull
  public static BstPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstPointFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is requested, so the layout's own root comes
    // back; the parent only sets its layout params.
    View root = inflater.inflate(R.layout.bst_point_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException. Adding happens before
      // bind, so the view stays in the parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstPointFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in a fixed order, each assigning id first, so a break leaves id holding the
    // first missing view's ID. For example, if pointAmountTextView and pointUnitTextView are found
    // but goToHistoryImageView is not, id is R.id.goToHistoryImageView and descriptionTextView is
    // never searched.
    missingId: {
      id = R.id.pointAmountTextView;
      // The lookup searches below rootView and never matches the root; a view with this ID but
      // another class throws ClassCastException on assignment.
      android.widget.TextView pointAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointAmountTextView == null) {
        break missingId;
      }

      id = R.id.pointUnitTextView;
      android.widget.TextView pointUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointUnitTextView == null) {
        break missingId;
      }

      id = R.id.goToHistoryImageView;
      android.widget.ImageView goToHistoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (goToHistoryImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new BstPointFragmentBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, pointAmountTextView, pointUnitTextView, goToHistoryImageView, descriptionTextView);
    }
    // Reached only after a break; the missing ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
