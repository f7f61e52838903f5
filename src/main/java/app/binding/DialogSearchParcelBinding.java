/*
 * Binds the dialog_search_parcel layout: a LinearLayout root with two Buttons, a RelativeLayout, a
 * Spinner and an EditText. inflate builds the tree and calls bind. bind finds the five children in
 * order beneath the root and either constructs the instance or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class DialogSearchParcelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  /**
   * btnNo, btnYes and footer are each found from the root independently, so how they are nested in
   * the layout does not matter to bind.
   */
  @NonNull
  public final RelativeLayout footer;

  /**
   * This class sets no adapter or entries on the Spinner.
   */
  @NonNull
  public final Spinner spinnerCouriers;

  @NonNull
  public final EditText txtInvoice;

  private DialogSearchParcelBinding(@NonNull LinearLayout root, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull RelativeLayout footer, @NonNull Spinner spinnerCouriers,
      @NonNull EditText txtInvoice) {
    this.root = root;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.footer = footer;
    this.spinnerCouriers = spinnerCouriers;
    this.txtInvoice = txtInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSearchParcelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchParcelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is deferred to addView. attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_search_parcel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchParcelBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Order is btn_no, btn_yes, footer, spinner_couriers, txt_invoice, and id follows each step,
    // so the reported id is the first missing one.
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

      id = R.id.spinner_couriers;
      Spinner spinnerCouriers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCouriers == null) {
        break missingId;
      }

      id = R.id.txt_invoice;
      EditText txtInvoice = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoice == null) {
        break missingId;
      }

      return new DialogSearchParcelBinding((LinearLayout) rootView, btnNo, btnYes, footer,
          spinnerCouriers, txtInvoice);
    }
    // getResourceName gives the package:type/name of that id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
