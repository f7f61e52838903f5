/*
 * Binds the default toolbar layout, a LinearLayout whose left area and right menu area are exposed
 * as typed fields. inflate builds the view tree from the layout resource and passes it to bind,
 * which must find both areas before it constructs the binding. The constructor is private, so
 * every instance comes through bind with non-null children.
 */
package com.zenvitec.buzzad.benefit.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.pop.R;

import androidx.viewbinding.ViewBindings;

public final class BuzzPopViewPopToolbarDefaultBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbarLeftLayout;

  @NonNull
  public final RelativeLayout toolbarRightMenuLayout;

  private BuzzPopViewPopToolbarDefaultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toolbarLeftLayout,
      @NonNull RelativeLayout toolbarRightMenuLayout) {
    this.rootView = rootView;
    this.toolbarLeftLayout = toolbarLeftLayout;
    this.toolbarRightMenuLayout = toolbarRightMenuLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuzzPopViewPopToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuzzPopViewPopToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView gives the same tree as inflating straight into
    // the parent, with the parent's layout params applied either way.
    View root = inflater.inflate(R.layout.buzz_pop_view_pop_toolbar_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuzzPopViewPopToolbarDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to that child, so the lookup
    // order (left layout before right menu) decides which name the exception reports.
    missingId: {
      id = R.id.toolbarLeftLayout;
      LinearLayout toolbarLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftLayout == null) {
        break missingId;
      }

      id = R.id.toolbarRightMenuLayout;
      RelativeLayout toolbarRightMenuLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightMenuLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new BuzzPopViewPopToolbarDefaultBinding((LinearLayout) rootView, toolbarLeftLayout,
          toolbarRightMenuLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
