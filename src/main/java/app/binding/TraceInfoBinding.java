/*
 * Gives the parcel detail header's six views as fields, resolved once by bind. A binding is
 * created only when all six children are present under the given root, so the @NonNull fields hold
 * for the life of the object. Callers get the include root back through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

/**
 * Binds the header of the parcel detail screen (courier, invoice, delivery status and the menu
 * button). There is no inflate method: ParcelDetailBinding hands over the include root.
 */
public final class TraceInfoBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView imgStatusBg;

  @NonNull
  public final ImageView imgStatusIcon;

  @NonNull
  public final TextView txtCourierName;

  @NonNull
  public final TextView txtInvoiceNormal;

  @NonNull
  public final TextView txtInvoiceSfinder;

  private TraceInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMore,
      @NonNull ImageView imgStatusBg, @NonNull ImageView imgStatusIcon,
      @NonNull TextView txtCourierName, @NonNull TextView txtInvoiceNormal,
      @NonNull TextView txtInvoiceSfinder) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgStatusBg = imgStatusBg;
    this.imgStatusIcon = imgStatusIcon;
    this.txtCourierName = txtCourierName;
    this.txtInvoiceNormal = txtInvoiceNormal;
    this.txtInvoiceSfinder = txtInvoiceSfinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the one not found.
    int id;
    // Breaking out of this block skips the return below and leaves id set to the child that was
    // not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. With btn_more and
      // txt_courier_name both absent, only btn_more is named.
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_status_bg;
      ImageView imgStatusBg = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusBg == null) {
        break missingId;
      }

      id = R.id.img_status_icon;
      ImageView imgStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusIcon == null) {
        break missingId;
      }

      id = R.id.txt_courier_name;
      TextView txtCourierName = ViewBindings.findChildViewById(rootView, id);
      if (txtCourierName == null) {
        break missingId;
      }

      id = R.id.txt_invoice_normal;
      TextView txtInvoiceNormal = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNormal == null) {
        break missingId;
      }

      id = R.id.txt_invoice_sfinder;
      TextView txtInvoiceSfinder = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceSfinder == null) {
        break missingId;
      }

      // Every child was found by this point. The root is cast only now, and a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new TraceInfoBinding((RelativeLayout) rootView, btnMore, imgStatusBg, imgStatusIcon,
          txtCourierName, txtInvoiceNormal, txtInvoiceSfinder);
    }
    // The resource name, not the raw int, goes into the message, so the absent view can be found
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
