/*
 * Gives typed access to the views of R.layout.activity_login: two buttons, a TextView and two
 * EditText fields. Both inflate overloads end in bind, which looks up each child by id and throws
 * NullPointerException for the first one not found. Otherwise bind builds the instance through the
 * private constructor, so every public field is non-null and fixed once created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * activity_login.xml
 */
public final class LoginBinding implements ViewBinding {
  /**
   * The same view object bind received, cast to LinearLayout; getRoot returns it with that
   * narrower type.
   */
  private final LinearLayout root;

  public final Button btnLogin;

  public final Button btnRegister;

  public final TextView linkSearchPwd;

  public final EditText txtId;

  public final EditText txtPasswd;

  private LoginBinding(LinearLayout root, Button btnLogin, Button btnRegister,
      TextView linkSearchPwd, EditText txtId, EditText txtPasswd) {
    this.root = root;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.linkSearchPwd = linkSearchPwd;
    this.txtId = txtId;
    this.txtPasswd = txtPasswd;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always passed as false here and handled by addView below, while parent
    // still lends its layout params to the root; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id for which ViewBindings.findChildViewById
    // returned null. The order of the checks decides which missing view is named.
    missingId: {
      id = R.id.btn_Login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.linkSearchPwd;
      TextView linkSearchPwd = ViewBindings.findChildViewById(rootView, id);
      if (linkSearchPwd == null) {
        break missingId;
      }

      id = R.id.txt_id;
      EditText txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_passwd;
      EditText txtPasswd = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all five
      // children were found.
      return new LoginBinding((LinearLayout) rootView, btnLogin, btnRegister, linkSearchPwd, txtId,
          txtPasswd);
    }
    // Reached only by a break. getResourceName gives a name of the form package:id/entry, so a
    // missing btn_register yields a message ending in id/btn_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
