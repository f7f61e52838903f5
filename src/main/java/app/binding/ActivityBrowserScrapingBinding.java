/*
 * Builds the activity_browser_scraping view tree, or wraps an existing one. It exposes one
 * included sub-layout through its own binding, plus two separate WebView children. inflate always
 * leads into bind, which looks up each child beneath the root and either returns a fully populated
 * instance or throws; it never returns a partial one.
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

public final class ActivityBrowserScrapingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final IncludeLayoutBinding include;

  @NonNull
  public final WebView webviewScraping;

  @NonNull
  public final WebView webviewView;

  private ActivityBrowserScrapingBinding(@NonNull RelativeLayout root,
      @NonNull IncludeLayoutBinding include, @NonNull WebView webviewScraping,
      @NonNull WebView webviewView) {
    this.root = root;
    this.include = include;
    this.webviewScraping = webviewScraping;
    this.webviewView = webviewView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActivityBrowserScrapingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserScrapingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honored by addView afterwards, so the returned
    // root is the layout's own view. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_browser_scraping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserScrapingBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // If both WebViews are absent, the exception names webview_scraping, because it is checked
    // before webview_view.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeLayoutBinding binding_include = IncludeLayoutBinding.bind(include);

      id = R.id.webview_scraping;
      WebView webviewScraping = ViewBindings.findChildViewById(rootView, id);
      if (webviewScraping == null) {
        break missingId;
      }

      id = R.id.webview_view;
      WebView webviewView = ViewBindings.findChildViewById(rootView, id);
      if (webviewView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or the cast throws.
      return new ActivityBrowserScrapingBinding((RelativeLayout) rootView, binding_include,
          webviewScraping, webviewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
