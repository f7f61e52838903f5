// View binding for layout bst_activity_gifticon_list.xml, in the form the Android build generates.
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
 * Binds the gifticon list layout's LinearLayout root to a Toolbar and a FrameLayout container; the
 * private constructor leaves bind as the only factory.
 */
public final class BstActivityGifticonListBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, reachable only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout root_;

  @NonNull
  public final com.zenvitec.booster.internal.library.ui.Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout containerView;

  private BstActivityGifticonListBinding(@NonNull android.widget.LinearLayout root_, @NonNull com.zenvitec.booster.internal.library.ui.Toolbar toolbar, @NonNull android.widget.FrameLayout containerView) {
    this.root_ = root_;
    this.toolbar = toolbar;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstActivityGifticonListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstActivityGifticonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so layout params can be built; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.bst_activity_gifticon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstActivityGifticonListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is checked first, so if both views are missing the error names toolbar.
      id = R.id.toolbar;
      com.zenvitec.booster.internal.library.ui.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.containerView;
      android.widget.FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      // All lookups passed; the cast throws ClassCastException if the root is not a LinearLayout.
      return new BstActivityGifticonListBinding((android.widget.LinearLayout) rootView, toolbar, containerView);
    }
    // Turns the ID left in id by the failing check into its resource name and throws it inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
