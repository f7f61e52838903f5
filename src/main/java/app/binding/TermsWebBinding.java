/*
 * Binds the activity_term2 layout, a LinearLayout root holding one required WebView, either by
 * inflating that layout or by wrapping an existing tree through bind. Both inflate forms end in
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class TermsWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up under R.id.wv_terms, so the error for a missing view names that ID rather than the
   * field.
   */
  @NonNull
  public final WebView webTerms;

  private TermsWebBinding(@NonNull LinearLayout root, @NonNull WebView webTerms) {
    this.root = root;
    this.webTerms = webTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TermsWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_term2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsWebBinding bind(@NonNull View rootView) {
    int id;
    // With wv_terms absent, the break leaves id set to it, and the code after the block throws a
    // NullPointerException naming that resource.
    missingId: {
      id = R.id.wv_terms;
      WebView webTerms = ViewBindings.findChildViewById(rootView, id);
      if (webTerms == null) {
        break missingId;
      }

      return new TermsWebBinding((LinearLayout) rootView, webTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
