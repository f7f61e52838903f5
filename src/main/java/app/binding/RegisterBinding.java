/*
 * Holds typed references to the views of the activity_register layout: a ConstraintLayout root and
 * twenty-nine public fields, including six EditTexts, two AppCompatButtons, two nested
 * ConstraintLayouts, and five numbered ImageViews and LinearLayouts. The one-argument inflate
 * builds a detached tree, and the three-argument form can attach it to a parent. Both end in bind,
 * which also accepts an existing tree. bind checks each child ID in field order and throws a
 * NullPointerException naming the first absent one, so a returned binding never has a null field.
 * rootLayout is the root itself rather than a looked-up child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class RegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets this and rootLayout from the same cast rootView, so both fields
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton btnSendAuth;

  @NonNull
  public final ConstraintLayout clAuth;

  @NonNull
  public final ConstraintLayout clPwd;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etRePwd;

  @NonNull
  public final EditText etValid;

  @NonNull
  public final ImageView ivAllTerms;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordFilter;

  @NonNull
  public final ImageView ivTerms1;

  @NonNull
  public final ImageView ivTerms2;

  @NonNull
  public final ImageView ivTerms3;

  @NonNull
  public final ImageView ivTerms4;

  @NonNull
  public final ImageView ivTerms5;

  @NonNull
  public final LinearLayout llTerms1;

  @NonNull
  public final LinearLayout llTerms2;

  @NonNull
  public final LinearLayout llTerms3;

  @NonNull
  public final LinearLayout llTerms4;

  @NonNull
  public final LinearLayout llTerms5;

  /**
   * Not found by ID: it is rootView cast to ConstraintLayout, so code expecting a separate child
   * layout here gets the root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAllTerms;

  @NonNull
  public final TextView tvPwdDesc;

  @NonNull
  public final TextView tvReSendAuth;

  @NonNull
  public final TextView tvTermsDesc;

  @NonNull
  public final TextView tvTitle;

  private RegisterBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnRegister,
      @NonNull AppCompatButton btnSendAuth, @NonNull ConstraintLayout clAuth,
      @NonNull ConstraintLayout clPwd, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull EditText etRePwd,
      @NonNull EditText etValid, @NonNull ImageView ivAllTerms, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPasswordFilter, @NonNull ImageView ivTerms1,
      @NonNull ImageView ivTerms2, @NonNull ImageView ivTerms3, @NonNull ImageView ivTerms4,
      @NonNull ImageView ivTerms5, @NonNull LinearLayout llTerms1, @NonNull LinearLayout llTerms2,
      @NonNull LinearLayout llTerms3, @NonNull LinearLayout llTerms4,
      @NonNull LinearLayout llTerms5, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvAllTerms, @NonNull TextView tvPwdDesc, @NonNull TextView tvReSendAuth,
      @NonNull TextView tvTermsDesc, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnRegister = btnRegister;
    this.btnSendAuth = btnSendAuth;
    this.clAuth = clAuth;
    this.clPwd = clPwd;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etRePwd = etRePwd;
    this.etValid = etValid;
    this.ivAllTerms = ivAllTerms;
    this.ivLogo = ivLogo;
    this.ivPasswordFilter = ivPasswordFilter;
    this.ivTerms1 = ivTerms1;
    this.ivTerms2 = ivTerms2;
    this.ivTerms3 = ivTerms3;
    this.ivTerms4 = ivTerms4;
    this.ivTerms5 = ivTerms5;
    this.llTerms1 = llTerms1;
    this.llTerms2 = llTerms2;
    this.llTerms3 = llTerms3;
    this.llTerms4 = llTerms4;
    this.llTerms5 = llTerms5;
    this.rootLayout = rootLayout;
    this.tvAllTerms = tvAllTerms;
    this.tvPwdDesc = tvPwdDesc;
    this.tvReSendAuth = tvReSendAuth;
    this.tvTermsDesc = tvTermsDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Calls the three-argument form with a null parent and false, so the new root gets no
   * parent-derived layout parameters and is not attached anywhere.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets a non-null parent supply layout parameters without
   * attaching the root. addView then attaches it only when attachToParent is true, which requires
   * a non-null parent. bind runs on the result, so a layout lacking any required child throws
   * here.
   */
  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is assigned before each lookup, so after a break it names the child that failed. Lookups
    // follow field order, so if both et_pwd and tv_title are missing, only et_pwd is reported.
    missingId: {
      id = R.id.btn_register;
      // The generic lookup is typed by the local variable; a view with this ID that is not an
      // AppCompatButton fails with ClassCastException, not with the missing-view error.
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.cl_pwd;
      ConstraintLayout clPwd = ViewBindings.findChildViewById(rootView, id);
      if (clPwd == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_re_pwd;
      EditText etRePwd = ViewBindings.findChildViewById(rootView, id);
      if (etRePwd == null) {
        break missingId;
      }

      id = R.id.et_valid;
      EditText etValid = ViewBindings.findChildViewById(rootView, id);
      if (etValid == null) {
        break missingId;
      }

      id = R.id.iv_all_terms;
      ImageView ivAllTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTerms == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_password_filter;
      ImageView ivPasswordFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordFilter == null) {
        break missingId;
      }

      id = R.id.iv_terms1;
      ImageView ivTerms1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms1 == null) {
        break missingId;
      }

      id = R.id.iv_terms2;
      ImageView ivTerms2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms2 == null) {
        break missingId;
      }

      id = R.id.iv_terms3;
      ImageView ivTerms3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms3 == null) {
        break missingId;
      }

      id = R.id.iv_terms4;
      ImageView ivTerms4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms4 == null) {
        break missingId;
      }

      id = R.id.iv_terms5;
      ImageView ivTerms5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms5 == null) {
        break missingId;
      }

      // Row IDs are spelled ll_terms_N with an underscore before the number, while the icon IDs
      // above are iv_termsN without one, so the layout must use both spellings exactly.
      id = R.id.ll_terms_1;
      LinearLayout llTerms1 = ViewBindings.findChildViewById(rootView, id);
      if (llTerms1 == null) {
        break missingId;
      }

      id = R.id.ll_terms_2;
      LinearLayout llTerms2 = ViewBindings.findChildViewById(rootView, id);
      if (llTerms2 == null) {
        break missingId;
      }

      id = R.id.ll_terms_3;
      LinearLayout llTerms3 = ViewBindings.findChildViewById(rootView, id);
      if (llTerms3 == null) {
        break missingId;
      }

      id = R.id.ll_terms_4;
      LinearLayout llTerms4 = ViewBindings.findChildViewById(rootView, id);
      if (llTerms4 == null) {
        break missingId;
      }

      id = R.id.ll_terms_5;
      LinearLayout llTerms5 = ViewBindings.findChildViewById(rootView, id);
      if (llTerms5 == null) {
        break missingId;
      }

      // The root cast sits mid-sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first twenty-three lookups have passed and before the
      // tv_ lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_all_terms;
      TextView tvAllTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTerms == null) {
        break missingId;
      }

      id = R.id.tv_pwd_desc;
      TextView tvPwdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdDesc == null) {
        break missingId;
      }

      id = R.id.tv_re_send_auth;
      TextView tvReSendAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvReSendAuth == null) {
        break missingId;
      }

      id = R.id.tv_terms_desc;
      TextView tvTermsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-eight ID lookups succeed; the root is cast again here for the
      // private root field.
      return new RegisterBinding((ConstraintLayout) rootView, btnRegister, btnSendAuth, clAuth,
          clPwd, etEmail, etName, etPhone, etPwd, etRePwd, etValid, ivAllTerms, ivLogo,
          ivPasswordFilter, ivTerms1, ivTerms2, ivTerms3, ivTerms4, ivTerms5, llTerms1, llTerms2,
          llTerms3, llTerms4, llTerms5, rootLayout, tvAllTerms, tvPwdDesc, tvReSendAuth,
          tvTermsDesc, tvTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing et_valid yields a message
    // ending in <package>:id/et_valid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
