// View binding for layout bst_calendar_sequence_view.xml, in the form the Android build generates.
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
 * Holds the views of one inflated bst_calendar_sequence_view layout: month navigation, the
 * calendar list and the legend. The private constructor leaves bind as the only way to build one.
 */
public final class BstCalendarSequenceViewBinding implements ViewBinding {
  /**
   * Inflated root, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.ImageView previousMonthButton;

  @NonNull
  public final android.widget.TextView monthTextView;

  @NonNull
  public final android.widget.ImageView nextMonthButton;

  /**
   * Bound only as a reference; it is the caller's job to attach an adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView calendarRecyclerView;

  @NonNull
  public final android.widget.LinearLayout legendLayout;

  /**
   * Typed as a plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final android.view.View todayLegendView;

  @NonNull
  public final android.widget.TextView leadingDescriptionTextView;

  /**
   * Also a plain View; bind checks only that a view with this ID exists, not its class.
   */
  @NonNull
  public final android.view.View attendanceLegendView;

  @NonNull
  public final android.widget.TextView trailingDescriptionTextView;

  /**
   * Private, with ten parameters that must arrive in this order; bind supplies them after all nine
   * lookups succeed.
   */
  private BstCalendarSequenceViewBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.ImageView previousMonthButton, @NonNull android.widget.TextView monthTextView, @NonNull android.widget.ImageView nextMonthButton, @NonNull androidx.recyclerview.widget.RecyclerView calendarRecyclerView, @NonNull android.widget.LinearLayout legendLayout, @NonNull android.view.View todayLegendView, @NonNull android.widget.TextView leadingDescriptionTextView, @NonNull android.view.View attendanceLegendView, @NonNull android.widget.TextView trailingDescriptionTextView) {
    this.root_ = root_;
    this.previousMonthButton = previousMonthButton;
    this.monthTextView = monthTextView;
    this.nextMonthButton = nextMonthButton;
    this.calendarRecyclerView = calendarRecyclerView;
    this.legendLayout = legendLayout;
    this.todayLegendView = todayLegendView;
    this.leadingDescriptionTextView = leadingDescriptionTextView;
    this.attendanceLegendView = attendanceLegendView;
    this.trailingDescriptionTextView = trailingDescriptionTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstCalendarSequenceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstCalendarSequenceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view the root of this layout. When given, the parent
    // is used only for layout parameters.
    View root = inflater.inflate(R.layout.bst_calendar_sequence_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstCalendarSequenceViewBinding bind(@NonNull View rootView) {
    // Reassigned before each of the nine lookups, so it always names the view being searched when
    // a break happens.
    int id;
    // Nine required views are checked in written order. If legendLayout is missing, the block
    // exits with id set to R.id.legendLayout, and none of the four legend views after it are
    // searched.
    missingId: {
      id = R.id.previousMonthButton;
      // findChildViewById looks through the descendants of rootView and gives null when the ID is
      // absent.
      android.widget.ImageView previousMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (previousMonthButton == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      android.widget.TextView monthTextView = ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.nextMonthButton;
      android.widget.ImageView nextMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (nextMonthButton == null) {
        break missingId;
      }

      id = R.id.calendarRecyclerView;
      androidx.recyclerview.widget.RecyclerView calendarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (calendarRecyclerView == null) {
        break missingId;
      }

      id = R.id.legendLayout;
      android.widget.LinearLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.todayLegendView;
      // The assignment compiles for any View, since findChildViewById infers its return type from
      // the target variable.
      android.view.View todayLegendView = ViewBindings.findChildViewById(rootView, id);
      if (todayLegendView == null) {
        break missingId;
      }

      id = R.id.leadingDescriptionTextView;
      android.widget.TextView leadingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (leadingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.attendanceLegendView;
      android.view.View attendanceLegendView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLegendView == null) {
        break missingId;
      }

      id = R.id.trailingDescriptionTextView;
      android.widget.TextView trailingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (trailingDescriptionTextView == null) {
        break missingId;
      }

      // Only reached with every view present. The root is not searched for but cast, and a
      // non-LinearLayout root throws ClassCastException.
      return new BstCalendarSequenceViewBinding((android.widget.LinearLayout) rootView, previousMonthButton, monthTextView, nextMonthButton, calendarRecyclerView, legendLayout, todayLegendView, leadingDescriptionTextView, attendanceLegendView, trailingDescriptionTextView);
    }
    // Maps the stored ID to its resource name, for example one ending in id/legendLayout for the
    // case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a layout lacking any of the nine IDs fails while binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
