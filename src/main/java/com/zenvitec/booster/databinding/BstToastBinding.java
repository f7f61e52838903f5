// View binding for layout bst_toast.xml, in the form the Android build generates.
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
 * Holds the root LinearLayout, the same view again as snackBarParent, and the required text child
 * snackBarText.
 */
public final class BstToastBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout root_;

  /**
   * snackBarParent is not looked up as a child: bind passes rootView itself, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final android.widget.LinearLayout snackBarParent;

  @NonNull
  public final android.widget.TextView snackBarText;

  private BstToastBinding(@NonNull android.widget.LinearLayout root_, @NonNull android.widget.LinearLayout snackBarParent, @NonNull android.widget.TextView snackBarText) {
    this.root_ = root_;
    this.snackBarParent = snackBarParent;
    this.snackBarText = snackBarText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return root_;
  }

  @NonNull
  public static BstToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BstToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but attached only below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bst_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BstToastBinding bind(@NonNull View rootView) {
    int id;
    // snackBarText is the only child looked up. If it is absent, its resource name goes into the
    // thrown NullPointerException.
    missingId: {
      id = R.id.snackBarText;
      android.widget.TextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout twice, once for the root and once for snackBarParent; a
      // non-LinearLayout root fails at the first cast.
      return new BstToastBinding((android.widget.LinearLayout) rootView, (android.widget.LinearLayout) rootView, snackBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
