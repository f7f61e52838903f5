// View binding for layout bst_activity_error.xml, in the form the Android build generates.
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
 * Holds typed references to the error screen's toolbar and error view, with the root LinearLayout
 * also serving as errorActivity.
 */
public final class BstActivityErrorBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.LinearLayout errorActivity;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.Toolbar toolbar;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.ErrorView errorView;

  private BstActivityErrorBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout errorActivity, @NonNull com.zenvitec.booster.internal.library.ui.Toolbar toolbar, @NonNull com.zenvitec.booster.internal.library.ui.ErrorView errorView) {
    this.root_ = root_;
    this.errorActivity = errorActivity;
    this.toolbar = toolbar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only then added, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bst_activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityErrorBinding bind(@NonNull View rootView) {
    int id;
    // The toolbar is checked before the error view; whichever is missing first ends the block with
    // its id kept for the message.
    missingId: {
      id = R.id.toolbar;
      com.zenvitec.booster.internal.library.ui.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.errorView;
      com.zenvitec.booster.internal.library.ui.ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the layout's root is not a LinearLayout.
      return new BstActivityErrorBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, toolbar, errorView);
    }
    // A missing view is reported as a NullPointerException carrying the id's full resource name,
    // which ends in id/toolbar for the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
