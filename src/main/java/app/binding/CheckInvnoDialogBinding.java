/*
 * Binds the dialog_check_invno layout to typed fields. Each inflate overload builds the view tree
 * and hands its root to bind, which looks up btn_ok, radioGroupGender and txt_invno in turn. A
 * binding is created only when all three are found. Otherwise bind raises a NullPointerException
 * naming the first absent view's resource, so a constructed instance always holds all three
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class CheckInvnoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioGroup radioGroupGender;

  @NonNull
  public final EditText txtInvno;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null.
   */
  private CheckInvnoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RadioGroup radioGroupGender, @NonNull EditText txtInvno) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.radioGroupGender = radioGroupGender;
    this.txtInvno = txtInvno;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInvnoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInvnoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view; attaching happens explicitly below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_check_invno, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInvnoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the throw, with id still holding
    // the resource that was not found. For example, if btn_ok is present but radioGroupGender is
    // not, the message names radioGroupGender and txt_invno is never searched.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.radioGroupGender;
      RadioGroup radioGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupGender == null) {
        break missingId;
      }

      id = R.id.txt_invno;
      EditText txtInvno = ViewBindings.findChildViewById(rootView, id);
      if (txtInvno == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException, after all children were found.
      return new CheckInvnoDialogBinding((LinearLayout) rootView, btnOk, radioGroupGender,
          txtInvno);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
