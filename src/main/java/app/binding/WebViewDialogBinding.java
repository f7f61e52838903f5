/*
 * Binds R.layout.dialog_webview to its two buttons, a RelativeLayout footer and a content WebView.
 * inflate builds the view tree and passes it to bind, which checks the four ids in order. bind
 * either returns a fully populated instance or throws NullPointerException naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * dialog_webview.xml
 */
public final class WebViewDialogBinding implements ViewBinding {
  private final LinearLayout root;

  public final Button btnNo;

  public final Button btnYes;

  /**
   * Looked up separately from btnNo and btnYes; nothing in bind checks whether the buttons sit
   * inside it.
   */
  public final RelativeLayout footer;

  public final WebView wvContent;

  private WebViewDialogBinding(LinearLayout root, Button btnNo, Button btnYes,
      RelativeLayout footer, WebView wvContent) {
    this.root = root;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.footer = footer;
    this.wvContent = wvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static WebViewDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; parent, when given, only supplies layout params unless
    // attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewDialogBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all four children
      // were found.
      return new WebViewDialogBinding((LinearLayout) rootView, btnNo, btnYes, footer, wvContent);
    }
    // Reached only by a break; for example, with btn_no and btn_yes found but footer absent, id
    // holds R.id.footer and wv_content is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
