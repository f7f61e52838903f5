// View binding for layout bst_activity_point_redemption_history.xml, in the form the Android build generates.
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
 * Binds the point redemption history layout's LinearLayout root to four required descendants, and
 * also stores the root under pointRedemptionHistoryActivity.
 */
public final class BstActivityPointRedemptionHistoryBinding implements ViewBinding {
  /**
   * The same instance as pointRedemptionHistoryActivity; getRoot returns it.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Filled from the root view in bind, not from a lookup, because the child search skips the root
   * itself.
   */
  @NonNull
  public final android.widget.LinearLayout pointRedemptionHistoryActivity;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.Toolbar toolbar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.FrameLayout pointContainerView;

  @NonNull
  public final android.widget.FrameLayout pointHistoryContainerView;

  /**
   * Private; bind has already checked every argument for null.
   */
  private BstActivityPointRedemptionHistoryBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout pointRedemptionHistoryActivity, @NonNull com.zenvitec.booster.internal.library.ui.Toolbar toolbar, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.FrameLayout pointContainerView, @NonNull android.widget.FrameLayout pointHistoryContainerView) {
    this.root_ = root_;
    this.pointRedemptionHistoryActivity = pointRedemptionHistoryActivity;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.pointContainerView = pointContainerView;
    this.pointHistoryContainerView = pointHistoryContainerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_activity_point_redemption_history, parent, false);
    if (attachToParent) {
      // Taken only when attachToParent is true, and then parent must be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityPointRedemptionHistoryBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID so the code after the labelled block knows which view was
    // missing.
    int id;
    missingId: {
      // Lookups go toolbar, swipeRefreshLayout, pointContainerView, pointHistoryContainerView; the
      // first null breaks out and skips the rest.
      id = R.id.toolbar;
      com.zenvitec.booster.internal.library.ui.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pointContainerView;
      android.widget.FrameLayout pointContainerView = ViewBindings.findChildViewById(rootView, id);
      if (pointContainerView == null) {
        break missingId;
      }

      id = R.id.pointHistoryContainerView;
      android.widget.FrameLayout pointHistoryContainerView = ViewBindings.findChildViewById(rootView, id);
      if (pointHistoryContainerView == null) {
        break missingId;
      }

      // Casts the root twice, for root_ and pointRedemptionHistoryActivity; a root of another type
      // throws ClassCastException here.
      return new BstActivityPointRedemptionHistoryBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, toolbar, swipeRefreshLayout, pointContainerView, pointHistoryContainerView);
    }
    // Suppose only pointHistoryContainerView is missing: the first three lookups pass, id holds
    // its ID, and that name goes into the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
