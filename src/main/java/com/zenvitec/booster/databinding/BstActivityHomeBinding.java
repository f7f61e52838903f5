// View binding for layout bst_activity_home.xml, in the form the Android build generates.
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
 * Binds the home layout's LinearLayout root to a toolbar, a swipe-refresh layout, a scroll view
 * and three FrameLayout containers. bind searches for six views and reuses the root for the
 * seventh field.
 */
public final class BstActivityHomeBinding implements ViewBinding {
  /**
   * The same object as homeActivity; both are set from the one root view.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * Not searched for in bind: the root itself fills this field, because findChildViewById looks
   * only at descendants and would never match it.
   */
  @NonNull
  public final android.widget.LinearLayout homeActivity;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.Toolbar campaignToolbar;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.FrameLayout pointContainerView;

  @NonNull
  public final android.widget.FrameLayout myRewardsContainerView;

  @NonNull
  public final android.widget.FrameLayout campaignContainerView;

  /**
   * Private; bind calls it only after every lookup has succeeded, so no argument is null.
   */
  private BstActivityHomeBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout homeActivity, @NonNull com.zenvitec.booster.internal.library.ui.Toolbar campaignToolbar, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.ScrollView scrollView, @NonNull android.widget.FrameLayout pointContainerView, @NonNull android.widget.FrameLayout myRewardsContainerView, @NonNull android.widget.FrameLayout campaignContainerView) {
    this.root_ = root_;
    this.homeActivity = homeActivity;
    this.campaignToolbar = campaignToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scrollView = scrollView;
    this.pointContainerView = pointContainerView;
    this.myRewardsContainerView = myRewardsContainerView;
    this.campaignContainerView = campaignContainerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout params from XML are not applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added just below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bst_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityHomeBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that the failure path reports the exact view that was absent.
    int id;
    missingId: {
      // Lookups run in declaration order from campaignToolbar to campaignContainerView, and the
      // first missing view ends the search.
      id = R.id.campaignToolbar;
      com.zenvitec.booster.internal.library.ui.Toolbar campaignToolbar = ViewBindings.findChildViewById(rootView, id);
      if (campaignToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      android.widget.ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.pointContainerView;
      android.widget.FrameLayout pointContainerView = ViewBindings.findChildViewById(rootView, id);
      if (pointContainerView == null) {
        break missingId;
      }

      id = R.id.myRewardsContainerView;
      android.widget.FrameLayout myRewardsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (myRewardsContainerView == null) {
        break missingId;
      }

      id = R.id.campaignContainerView;
      android.widget.FrameLayout campaignContainerView = ViewBindings.findChildViewById(rootView, id);
      if (campaignContainerView == null) {
        break missingId;
      }

      // The root is cast once for each field that refers to it, root_ and homeActivity; a root
      // that is not a LinearLayout throws ClassCastException here.
      return new BstActivityHomeBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, campaignToolbar, swipeRefreshLayout, scrollView, pointContainerView, myRewardsContainerView, campaignContainerView);
    }
    // Reached only through a break. For example, if scrollView is absent, the three container
    // lookups never run and the message names scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
