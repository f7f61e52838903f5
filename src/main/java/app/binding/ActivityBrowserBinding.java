/*
 * Builds the activity_browser view tree, or wraps one already built, and keeps typed handles to
 * its required children: two included sub-layouts, each wrapped by its own binding, and a WebView.
 * Both inflate overloads end in bind. bind reaches the private constructor only after every child
 * is found, so an instance never holds a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final IncludeLayoutBinding include;

  @NonNull
  public final IncludeGoogleLayoutBinding includeGoogle;

  @NonNull
  public final WebView webview;

  private ActivityBrowserBinding(@NonNull RelativeLayout root, @NonNull IncludeLayoutBinding include,
      @NonNull IncludeGoogleLayoutBinding includeGoogle, @NonNull WebView webview) {
    this.root = root;
    this.include = include;
    this.includeGoogle = includeGoogle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does it below when asked, so bind gets the layout
    // root itself. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Lookups run in field order and each one sets id first, so a break leaves id on the first
    // absent view.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeLayoutBinding binding_include = IncludeLayoutBinding.bind(include);

      id = R.id.include_google;
      View includeGoogle = ViewBindings.findChildViewById(rootView, id);
      if (includeGoogle == null) {
        break missingId;
      }
      IncludeGoogleLayoutBinding binding_includeGoogle = IncludeGoogleLayoutBinding.bind(includeGoogle);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityBrowserBinding((RelativeLayout) rootView, binding_include,
          binding_includeGoogle, webview);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
