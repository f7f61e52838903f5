/*
 * Binds dialog_logii_progress, a RelativeLayout holding a single LottieAnimationView under
 * lav_loading. With only one required child, bind uses a plain null check instead of a labeled
 * block. When the view is absent, it throws a NullPointerException carrying the view's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.skt.logii.widget.R;

public final class LogiiProgressDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lavLoading;

  private LogiiProgressDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lavLoading) {
    this.rootView = rootView;
    this.lavLoading = lavLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogiiProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogiiProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_logii_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogiiProgressDialogBinding bind(@NonNull View rootView) {
    int id = R.id.lav_loading;
    LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
    // Failing here means the loaded layout has no lav_loading child, so a binding is never made
    // with a null animation view.
    if (lavLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or this cast throws once the child check has passed.
    return new LogiiProgressDialogBinding((RelativeLayout) rootView, lavLoading);
  }
}
