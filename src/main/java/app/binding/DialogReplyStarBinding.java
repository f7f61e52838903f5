/*
 * Binds the dialog_reply_star layout: a LinearLayout root with two Buttons and five LinearLayouts,
 * star1 to star5. inflate creates the tree and passes it to bind. bind looks up all seven children
 * beneath the root and returns an instance only when every one exists. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class DialogReplyStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  /**
   * star1 to star5 are LinearLayouts kept as five separate fields, not a collection; any loop over
   * them must build its own array.
   */
  @NonNull
  public final LinearLayout star1;

  @NonNull
  public final LinearLayout star2;

  @NonNull
  public final LinearLayout star3;

  @NonNull
  public final LinearLayout star4;

  @NonNull
  public final LinearLayout star5;

  /**
   * Only bind calls this, after every argument has been found.
   */
  private DialogReplyStarBinding(@NonNull LinearLayout root, @NonNull Button btnCancel,
      @NonNull Button btnSend, @NonNull LinearLayout star1, @NonNull LinearLayout star2,
      @NonNull LinearLayout star3, @NonNull LinearLayout star4, @NonNull LinearLayout star5) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReplyStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, addView does the attaching,
    // and it fails on a null parent.
    View root = inflater.inflate(R.layout.dialog_reply_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyStarBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported.
    int id;
    // Checks run btn_cancel, btn_send, then star1 up to star5, so a layout missing star2 and star5
    // reports star2.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.star1;
      LinearLayout star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      LinearLayout star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star3;
      LinearLayout star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star4;
      LinearLayout star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star5;
      LinearLayout star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new DialogReplyStarBinding((LinearLayout) rootView, btnCancel, btnSend, star1, star2,
          star3, star4, star5);
    }
    // Reached only by a break, so id holds the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
