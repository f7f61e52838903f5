/*
 * Binds the list_invoice_item layout, a LinearLayout root with one required TextView, either by
 * inflating it or by wrapping an existing tree through bind. The root is exposed twice, through
 * getRoot and through the container field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class InvoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView txtContext;

  /**
   * The same object as root: bind assigns the cast rootView to both, so this is not a separate
   * child view.
   */
  @NonNull
  public final LinearLayout container;

  private InvoiceItemBinding(@NonNull LinearLayout root, @NonNull TextView txtContext,
      @NonNull LinearLayout container) {
    this.root = root;
    this.txtContext = txtContext;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_invoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // If txt_context is not found below rootView, the break leaves id holding it and the code
    // after the block throws a NullPointerException naming it.
    missingId: {
      id = R.id.txt_context;
      TextView txtContext = ViewBindings.findChildViewById(rootView, id);
      if (txtContext == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      return new InvoiceItemBinding((LinearLayout) rootView, txtContext, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
