/*
 * Exposes the 13 child views of the dialog_phone_auth layout as final fields, among them two
 * EditText fields, two AppCompatButton buttons and two ConstraintLayout groups. Inflation goes
 * through the three-argument inflate, which builds the tree without attaching it, optionally adds
 * the root to a parent and then calls bind. bind resolves each id in turn under the root. It
 * either builds the binding from all of them or throws NullPointerException naming the first id
 * not found. The root must be a LinearLayout, because bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final AppCompatButton btnSendAuth;

  @NonNull
  public final ConstraintLayout clAuth;

  @NonNull
  public final ConstraintLayout clTerms;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etValid;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivShowTerms;

  @NonNull
  public final ImageView ivTerms;

  @NonNull
  public final TextView tvLimitTime;

  @NonNull
  public final TextView tvReSendAuth;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after every lookup succeeded; it stores the references without checking
   * them again.
   */
  private PhoneAuthDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnOk,
      @NonNull AppCompatButton btnSendAuth, @NonNull ConstraintLayout clAuth,
      @NonNull ConstraintLayout clTerms, @NonNull EditText etPhone, @NonNull EditText etValid,
      @NonNull ImageView ivLogo, @NonNull ImageView ivShowTerms, @NonNull ImageView ivTerms,
      @NonNull TextView tvLimitTime, @NonNull TextView tvReSendAuth, @NonNull TextView tvTerms,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSendAuth = btnSendAuth;
    this.clAuth = clAuth;
    this.clTerms = clTerms;
    this.etPhone = etPhone;
    this.etValid = etValid;
    this.ivLogo = ivLogo;
    this.ivShowTerms = ivShowTerms;
    this.ivTerms = ivTerms;
    this.tvLimitTime = tvLimitTime;
    this.tvReSendAuth = tvReSendAuth;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, a non-null parent still shapes the root's layout parameters while adding
    // stays under this method's control. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.dialog_phone_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneAuthDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids are checked in declaration order. With btn_ok and btn_send_auth present but cl_auth
      // absent, id holds R.id.cl_auth at the break, that name appears in the message, and the
      // remaining ten lookups never run.
      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_send_auth;
      AppCompatButton btnSendAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAuth == null) {
        break missingId;
      }

      id = R.id.cl_auth;
      ConstraintLayout clAuth = ViewBindings.findChildViewById(rootView, id);
      if (clAuth == null) {
        break missingId;
      }

      id = R.id.cl_terms;
      ConstraintLayout clTerms = ViewBindings.findChildViewById(rootView, id);
      if (clTerms == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_valid;
      EditText etValid = ViewBindings.findChildViewById(rootView, id);
      if (etValid == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_show_terms;
      ImageView ivShowTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivShowTerms == null) {
        break missingId;
      }

      id = R.id.iv_terms;
      ImageView ivTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      TextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_re_send_auth;
      TextView tvReSendAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvReSendAuth == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several neighbours share a
      // type, so swapping two of them, such as tvTerms and tvTitle, would still compile.
      return new PhoneAuthDialogBinding((LinearLayout) rootView, btnOk, btnSendAuth, clAuth, clTerms,
          etPhone, etValid, ivLogo, ivShowTerms, ivTerms, tvLimitTime, tvReSendAuth, tvTerms,
          tvTitle);
    }
    // getResourceName returns the full package:type/entry name for the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
