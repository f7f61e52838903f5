/*
 * Binds the activity_init layout, whose root is a FrameLayout. It exposes a TextView, two
 * ImageViews, a LinearLayout and a WebView, all found beneath that root. The container field is
 * not looked up: bind casts rootView itself, so container and getRoot() return the same object.
 * inflate delegates to bind, which throws if any of the five looked-up children is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class ActivityInitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView displayStateText;

  /**
   * Holds the root view again under a second name; it is not a child of the layout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final LinearLayout llLoginWebview;

  @NonNull
  public final WebView loginWebView;

  private ActivityInitBinding(@NonNull FrameLayout root, @NonNull TextView displayStateText,
      @NonNull FrameLayout container, @NonNull ImageView imgLogo, @NonNull ImageView ivGif,
      @NonNull LinearLayout llLoginWebview, @NonNull WebView loginWebView) {
    this.root = root;
    this.displayStateText = displayStateText;
    this.container = container;
    this.imgLogo = imgLogo;
    this.ivGif = ivGif;
    this.llLoginWebview = llLoginWebview;
    this.loginWebView = loginWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so that the layout's own root reaches bind. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Checks run display_state_text, img_logo, iv_gif, ll_loginWebview, then loginWebView. id
    // tracks the current check, so the message names the first absent view.
    missingId: {
      id = R.id.display_state_text;
      TextView displayStateText = ViewBindings.findChildViewById(rootView, id);
      if (displayStateText == null) {
        break missingId;
      }

      // The root is taken as container without a search, so no id is set for it and the cast is
      // its only possible failure.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ll_loginWebview;
      LinearLayout llLoginWebview = ViewBindings.findChildViewById(rootView, id);
      if (llLoginWebview == null) {
        break missingId;
      }

      id = R.id.loginWebView;
      WebView loginWebView = ViewBindings.findChildViewById(rootView, id);
      if (loginWebView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, once for container and once as the root; both refer
      // to the same view.
      return new ActivityInitBinding((FrameLayout) rootView, displayStateText, container, imgLogo,
          ivGif, llLoginWebview, loginWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
