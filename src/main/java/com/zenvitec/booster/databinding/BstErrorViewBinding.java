// View binding for layout bst_error_view.xml, in the form the Android build generates.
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
 * Holds typed references to the image and message views of one bst_error_view layout, built only
 * by bind.
 */
public final class BstErrorViewBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot, since no public field exposes it.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final android.widget.ImageView errorImageView;

  @NonNull
  public final android.widget.TextView errorMessageTextView;

  private BstErrorViewBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.ImageView errorImageView, @NonNull android.widget.TextView errorMessageTextView) {
    this.root_ = root_;
    this.errorImageView = errorImageView;
    this.errorMessageTextView = errorMessageTextView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here with a separate addView keeps bind on the layout root; parent, if given, still
    // supplies layout parameters, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bst_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the message and id is set before each search, so if both are
    // absent the exception names errorImageView.
    missingId: {
      id = R.id.errorImageView;
      android.widget.ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.errorMessageTextView;
      android.widget.TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a LinearLayout throws
      // ClassCastException.
      return new BstErrorViewBinding((android.widget.LinearLayout) rootView, errorImageView, errorMessageTextView);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
