/*
 * Wraps an already-inflated header layout, keeping typed references to its RelativeLayout root, a
 * LinearLayout, a close Button and a title TextView. The static bind method is the only way to
 * create an instance. It finds each child below the given root and passes them, with the root, to
 * the private constructor. No inflate method exists here, so a caller must inflate the layout
 * elsewhere and hand in its root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class AdListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adListHeader;

  @NonNull
  public final Button closeButton;

  /**
   * Same object as the root: bind fills it by casting rootView rather than by a child lookup, so
   * container == getRoot().
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  private AdListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adListHeader, @NonNull Button closeButton,
      @NonNull RelativeLayout container, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adListHeader = adListHeader;
    this.closeButton = closeButton;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdListHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the id just tried. With adlist_header and bt_close found but
    // txt_title absent, the exception names txt_title.
    missingId: {
      id = R.id.adlist_header;
      LinearLayout adListHeader = ViewBindings.findChildViewById(rootView, id);
      if (adListHeader == null) {
        break missingId;
      }

      id = R.id.bt_close;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException after the first
      // two lookups have already run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txt_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AdListHeaderBinding((RelativeLayout) rootView, adListHeader, closeButton,
          container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
