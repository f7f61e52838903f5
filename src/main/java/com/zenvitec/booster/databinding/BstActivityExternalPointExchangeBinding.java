// View binding for layout bst_activity_external_point_exchange.xml, in the form the Android build generates.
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
 * Holds typed references to the layout's FrameLayout root and four required descendants. The
 * constructor is private, so bind is the only way to get an instance, and every field is non-null
 * once one exists.
 */
public final class BstActivityExternalPointExchangeBinding implements ViewBinding {
  /**
   * The inflated root, kept private and handed out by getRoot with the narrowed FrameLayout type
   * rather than plain View.
   */
  @NonNull
  private final android.widget.FrameLayout root_;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.webkit.WebView webView;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.ErrorView errorView;

  /**
   * Stores the views exactly as bind found them; nothing is checked here because bind has already
   * rejected any null.
   */
  private BstActivityExternalPointExchangeBinding(@NonNull android.widget.FrameLayout root_, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.webkit.WebView webView, @NonNull android.widget.ProgressBar progressBar, @NonNull com.zenvitec.booster.internal.library.ui.ErrorView errorView) {
    this.root_ = root_;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.webView = webView;
    this.progressBar = progressBar;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityExternalPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout_
    // attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityExternalPointExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // params here and the add happens in a separate step below.
    View root = inflater.inflate(R.layout.bst_activity_external_point_exchange, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, since the parent is used
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityExternalPointExchangeBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so a break out of the labelled block leaves
    // it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.swipeRefreshLayout;
      // findChildViewById searches only the root's descendants, not the root itself, and yields
      // null if nothing matches or rootView is not a ViewGroup.
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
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

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is some other view type.
      return new BstActivityExternalPointExchangeBinding((android.widget.FrameLayout) rootView, swipeRefreshLayout, webView, progressBar, errorView);
    }
    // Only the first missing ID in lookup order is reported: if webView and errorView are both
    // absent, the message names webView alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
