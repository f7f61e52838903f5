// View binding for layout bst_item_calendar_cell.xml, in the form the Android build generates.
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
 * Holds typed references to the views of one bst_item_calendar_cell layout, built only through
 * bind.
 */
public final class BstItemCalendarCellBinding implements ViewBinding {
  /**
   * Same FrameLayout object as cellLayout, as bind passes the cast rootView twice.
   */
  @NonNull
  private final android.widget.FrameLayout root_;

  @NonNull
  public final android.widget.FrameLayout cellLayout;

  @NonNull
  public final android.widget.TextView dayTextView;

  /**
   * Checked by id and typed as ImageView; a view of another class with this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final android.widget.ImageView highlightIconImageView;

  @NonNull
  public final android.widget.TextView bottomTextView;

  private BstItemCalendarCellBinding(@NonNull android.widget.FrameLayout root_, @NonNull android.widget.FrameLayout cellLayout, @NonNull android.widget.TextView dayTextView, @NonNull android.widget.ImageView highlightIconImageView, @NonNull android.widget.TextView bottomTextView) {
    this.root_ = root_;
    this.cellLayout = cellLayout;
    this.dayTextView = dayTextView;
    this.highlightIconImageView = highlightIconImageView;
    this.bottomTextView = bottomTextView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstItemCalendarCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs below so bind always binds the layout root; parent
    // supplies layout parameters, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bst_item_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstItemCalendarCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run day, icon, bottom text, each after writing id, so the first null leaves that id
    // for the message; a cell missing both highlightIconImageView and bottomTextView reports
    // highlightIconImageView.
    missingId: {
      id = R.id.dayTextView;
      android.widget.TextView dayTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.highlightIconImageView;
      android.widget.ImageView highlightIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (highlightIconImageView == null) {
        break missingId;
      }

      id = R.id.bottomTextView;
      android.widget.TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      // cellLayout is not looked up but is the cast root; a root other than FrameLayout throws
      // ClassCastException.
      return new BstItemCalendarCellBinding((android.widget.FrameLayout) rootView, (android.widget.FrameLayout) rootView, dayTextView, highlightIconImageView, bottomTextView);
    }
    // Gives the package:type/entry name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
