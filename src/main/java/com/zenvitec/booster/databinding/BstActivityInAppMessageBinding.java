// View binding for layout bst_activity_in_app_message.xml, in the form the Android build generates.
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
 * Binds the in-app message layout's FrameLayout root to five required descendants, and also
 * exposes the root a second time through the public rootView field.
 */
public final class BstActivityInAppMessageBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final android.widget.FrameLayout root_;

  /**
   * Set from the root passed to bind rather than from a lookup, since findChildViewById never
   * matches the root itself.
   */
  @NonNull
  public final android.widget.FrameLayout rootView;

  /**
   * Typed as LinearLayout. bind's lookup is generic, so a view of another class under this ID
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final android.widget.LinearLayout inAppMessageFrameLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView imageRecyclerView;

  @NonNull
  public final android.widget.TextView skipTodayTextView;

  @NonNull
  public final android.widget.TextView closeTextView;

  @NonNull
  public final android.widget.ImageView closeButton;

  /**
   * Private, and reached only from bind once all five lookups have returned views.
   */
  private BstActivityInAppMessageBinding(@NonNull android.widget.FrameLayout root_, @NonNull android.widget.FrameLayout rootView, @NonNull android.widget.LinearLayout inAppMessageFrameLayout, @NonNull androidx.recyclerview.widget.RecyclerView imageRecyclerView, @NonNull android.widget.TextView skipTodayTextView, @NonNull android.widget.TextView closeTextView, @NonNull android.widget.ImageView closeButton) {
    this.root_ = root_;
    this.rootView = rootView;
    this.inAppMessageFrameLayout = inAppMessageFrameLayout;
    this.imageRecyclerView = imageRecyclerView;
    this.skipTodayTextView = skipTodayTextView;
    this.closeTextView = closeTextView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityInAppMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; any attach happens below, so the parent here only shapes layout params.
    View root = inflater.inflate(R.layout.bst_activity_in_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityInAppMessageBinding bind(@NonNull View rootView) {
    // bind is static, so its parameter named rootView never refers to the field of the same name.
    int id;
    missingId: {
      // Checked in the order inAppMessageFrameLayout, imageRecyclerView, skipTodayTextView,
      // closeTextView, closeButton; the first null stops the rest.
      id = R.id.inAppMessageFrameLayout;
      android.widget.LinearLayout inAppMessageFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppMessageFrameLayout == null) {
        break missingId;
      }

      id = R.id.imageRecyclerView;
      androidx.recyclerview.widget.RecyclerView imageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageRecyclerView == null) {
        break missingId;
      }

      id = R.id.skipTodayTextView;
      android.widget.TextView skipTodayTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTodayTextView == null) {
        break missingId;
      }

      id = R.id.closeTextView;
      android.widget.TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The same root is cast twice, once for root_ and once for the rootView field; a root that
      // is not a FrameLayout throws ClassCastException.
      return new BstActivityInAppMessageBinding((android.widget.FrameLayout) rootView, (android.widget.FrameLayout) rootView, inAppMessageFrameLayout, imageRecyclerView, skipTodayTextView, closeTextView, closeButton);
    }
    // Reports only the first absent view: with closeTextView and closeButton both missing, the
    // message names closeTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
