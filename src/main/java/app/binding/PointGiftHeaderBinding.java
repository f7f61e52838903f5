/*
 * Binds webview_header_pointgift, whose root is the custom PointGiftHeader view, to its one
 * WebView child. Unlike the dialog bindings, it offers only the three-argument inflate, so callers
 * always pass a parent argument, which may be null when not attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.ui.customview.PointGiftHeader;
import com.skt.logii.widget.R;

public final class PointGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final PointGiftHeader rootView;

  @NonNull
  public final WebView webviewHeader;

  private PointGiftHeaderBinding(@NonNull PointGiftHeader rootView, @NonNull WebView webviewHeader) {
    this.rootView = rootView;
    this.webviewHeader = webviewHeader;
  }

  @Override
  @NonNull
  public PointGiftHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static PointGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webview_header_pointgift, parent, false);
    // With attachToParent true a non-null parent is required, since addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointGiftHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.webview_header_pointgift;
    WebView webviewHeader = ViewBindings.findChildViewById(rootView, id);
    if (webviewHeader == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Casting to PointGiftHeader means bind works only on a view tree whose root is that custom
    // class, such as one inflated from this layout.
    return new PointGiftHeaderBinding((PointGiftHeader) rootView, webviewHeader);
  }
}
