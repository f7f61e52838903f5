// View binding for layout bst_activity_gifticon.xml, in the form the Android build generates.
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
 * Binds the gifticon layout's FrameLayout root to its three required descendants, which are found
 * once in bind and then read directly through the public final fields.
 */
public final class BstActivityGifticonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not looked up in bind because the root is the view being searched.
   */
  @NonNull
  private final android.widget.FrameLayout root_;

  @NonNull
  public final android.widget.FrameLayout imageViewContainer;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.TextView closeTextView;

  /**
   * Private, so instances come only from bind, after each lookup has returned a non-null view.
   */
  private BstActivityGifticonBinding(@NonNull android.widget.FrameLayout root_, @NonNull android.widget.FrameLayout imageViewContainer, @NonNull android.widget.ImageView imageView, @NonNull android.widget.TextView closeTextView) {
    this.root_ = root_;
    this.imageViewContainer = imageViewContainer;
    this.imageView = imageView;
    this.closeTextView = closeTextView;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityGifticonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching, which leaves the caller to
    // place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityGifticonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bst_activity_gifticon, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at that point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityGifticonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each assignment to id comes before its search so the error
      // path can name the view.
      id = R.id.imageViewContainer;
      android.widget.FrameLayout imageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.closeTextView;
      android.widget.TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new BstActivityGifticonBinding((android.widget.FrameLayout) rootView, imageViewContainer, imageView, closeTextView);
    }
    // Resolves the numeric ID held in id to its resource name for the message. For example, if
    // closeTextView is missing after two successful lookups, the message names closeTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
