package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the banner-ad slot that the browser screen includes: a LinearLayout the banner is added
 * to. There is no inflate method.
 */
public final class IncludeGoogleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adBanner;

  private IncludeGoogleLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adBanner) {
    this.rootView = rootView;
    this.adBanner = adBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGoogleLayoutBinding bind(@NonNull View rootView) {
    // The slot is the include root itself, so nothing is looked up.
    return new IncludeGoogleLayoutBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
