// View binding for layout bst_boxed_information_view.xml, in the form the Android build generates.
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
 * Holds the views of one inflated bst_boxed_information_view layout. The root is reachable only
 * through getRoot, and instances come only from bind.
 */
public final class BstBoxedInformationViewBinding implements ViewBinding {
  /**
   * Inflated root LinearLayout; bind obtains it by casting, not by an ID lookup.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.ImageView infoImageView;

  @NonNull
  public final android.widget.TextView infoGuideTextView;

  @NonNull
  public final android.widget.TextView infoTextView;

  @NonNull
  public final android.widget.TextView infoDenominatorTextView;

  /**
   * Stores the checked views unchanged; every argument comes from bind after its null test.
   */
  private BstBoxedInformationViewBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.ImageView infoImageView, @NonNull android.widget.TextView infoGuideTextView, @NonNull android.widget.TextView infoTextView, @NonNull android.widget.TextView infoDenominatorTextView) {
    this.root_ = root_;
    this.infoImageView = infoImageView;
    this.infoGuideTextView = infoGuideTextView;
    this.infoTextView = infoTextView;
    this.infoDenominatorTextView = infoDenominatorTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstBoxedInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstBoxedInformationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the new root rather than the parent is returned and bound.
    // The parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.bst_boxed_information_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstBoxedInformationViewBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so after a break it identifies the missing view.
    int id;
    // Four lookups in written order, image first and denominator text last. For example, a missing
    // infoTextView stops the search before infoDenominatorTextView is tried.
    missingId: {
      id = R.id.infoImageView;
      // Null here means no descendant of rootView has this ID.
      android.widget.ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.infoGuideTextView;
      android.widget.TextView infoGuideTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoGuideTextView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      android.widget.TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.infoDenominatorTextView;
      android.widget.TextView infoDenominatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoDenominatorTextView == null) {
        break missingId;
      }

      // Reached only when all four were found. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new BstBoxedInformationViewBinding((android.widget.LinearLayout) rootView, infoImageView, infoGuideTextView, infoTextView, infoDenominatorTextView);
    }
    // Expands the int ID to a package:id/entry name, for example ending in id/infoTextView.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by that name inside a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
