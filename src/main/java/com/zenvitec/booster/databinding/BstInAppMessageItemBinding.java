// View binding for layout bst_in_app_message_item.xml, in the form the Android build generates.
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
 * Binding for a layout that is just one ImageView; bind looks nothing up, so no missing-view
 * exception can arise.
 */
public final class BstInAppMessageItemBinding implements ViewBinding {
  /**
   * Same object as imageView, since bind passes the cast root twice.
   */
  @NonNull
  private final android.widget.ImageView root_;

  @NonNull
  public final android.widget.ImageView imageView;

  private BstInAppMessageItemBinding(@NonNull android.widget.ImageView root_, @NonNull android.widget.ImageView imageView) {
    this.root_ = root_;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public android.widget.ImageView getRoot() {
    return root_;
  }

  @NonNull
  public static BstInAppMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstInAppMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation so bind receives the ImageView root; if attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bst_in_app_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstInAppMessageItemBinding bind(@NonNull View rootView) {
    // The only failure is ClassCastException when the inflated or supplied root is not an
    // ImageView.
    return new BstInAppMessageItemBinding((android.widget.ImageView) rootView, (android.widget.ImageView) rootView);
  }
}
