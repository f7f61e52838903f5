// View binding for layout bst_fragment_point_redemption_history.xml, in the form the Android build generates.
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
 * Holds typed references to the recycler, progress and error views of one
 * bst_fragment_point_redemption_history layout, constructed only through bind.
 */
public final class BstFragmentPointRedemptionHistoryBinding implements ViewBinding {
  /**
   * FrameLayout root with no public field of its own, reached through getRoot.
   */
  @NonNull
  private final android.widget.FrameLayout root_;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView pointHistoryRecyclerView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Project view class; the generic lookup casts to it, so a view of another class with this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final com.zenvitec.booster.internal.library.ui.ErrorView errorView;

  private BstFragmentPointRedemptionHistoryBinding(@NonNull android.widget.FrameLayout root_, @NonNull androidx.recyclerview.widget.RecyclerView pointHistoryRecyclerView, @NonNull android.widget.ProgressBar progressBar, @NonNull com.zenvitec.booster.internal.library.ui.ErrorView errorView) {
    this.root_ = root_;
    this.pointHistoryRecyclerView = pointHistoryRecyclerView;
    this.progressBar = progressBar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstFragmentPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstFragmentPointRedemptionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps bind on the inflated root; parent still
    // lends layout parameters, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bst_fragment_point_redemption_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstFragmentPointRedemptionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Searches go recycler, progress, error, each after writing id, so the first null breaks out
    // with that id; with only errorView absent, the first two succeed and the message names
    // errorView.
    missingId: {
      id = R.id.pointHistoryRecyclerView;
      androidx.recyclerview.widget.RecyclerView pointHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pointHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.errorView;
      com.zenvitec.booster.internal.library.ui.ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // The root is cast rather than found; a root that is not a FrameLayout throws
      // ClassCastException.
      return new BstFragmentPointRedemptionHistoryBinding((android.widget.FrameLayout) rootView, pointHistoryRecyclerView, progressBar, errorView);
    }
    // Turns the id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
