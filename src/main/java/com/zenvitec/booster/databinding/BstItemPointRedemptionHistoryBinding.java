// View binding for layout bst_item_point_redemption_history.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one inflated bst_item_point_redemption_history layout;
 * the private constructor means instances come only from bind, after all five text views are
 * found.
 */
public final class BstItemPointRedemptionHistoryBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind and returned by getRoot. Unlike most sibling bindings, there
   * is no second public field holding the root.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.TextView titleTextView;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.TextView dateTextView;

  @NonNull
  public final android.widget.TextView pointAmountTextView;

  @NonNull
  public final android.widget.TextView pointUnitTextView;

  /**
   * Takes the root plus the five views in the order bind finds them.
   */
  private BstItemPointRedemptionHistoryBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.TextView titleTextView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.TextView dateTextView, @NonNull android.widget.TextView pointAmountTextView, @NonNull android.widget.TextView pointUnitTextView) {
    this.root_ = root_;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.dateTextView = dateTextView;
    this.pointAmountTextView = pointAmountTextView;
    this.pointUnitTextView = pointUnitTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  /**
   * Shortcut for inflating with no parent and no attaching.
   */
  @NonNull
  public static BstItemPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; any attaching is done below, so this call returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bst_item_point_redemption_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException. This
      // runs before bind, so if bind throws, the view has already been added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemPointRedemptionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code. id is assigned
    // before each search, so after a break it names the first missing view. For example, if the
    // first four views are found but pointUnitTextView is not, id is R.id.pointUnitTextView and
    // the message names it.
    missingId: {
      id = R.id.titleTextView;
      // findChildViewById searches below rootView and skips rootView itself, so the root cannot
      // satisfy a child ID.
      android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      android.widget.TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      android.widget.TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.pointAmountTextView;
      android.widget.TextView pointAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointAmountTextView == null) {
        break missingId;
      }

      id = R.id.pointUnitTextView;
      android.widget.TextView pointUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (pointUnitTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BstItemPointRedemptionHistoryBinding((android.widget.LinearLayout) rootView, titleTextView, descriptionTextView, dateTextView, pointAmountTextView, pointUnitTextView);
    }
    // Turns the integer ID into its "package:id/name" resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
