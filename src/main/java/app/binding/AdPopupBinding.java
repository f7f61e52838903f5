/*
 * Binds the views of the ad popup dialog layout, whose root is a RelativeLayout, to typed fields.
 * The inflate overloads create the layout and call bind. bind resolves six child views by id in
 * order, throws naming the first one absent, and otherwise constructs the binding that getRoot
 * exposes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class AdPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView imgEndPopup;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llWvAdPopup;

  /**
   * Bound from R.id.textView1, not from an id named message, so renaming either side must keep
   * this mapping.
   */
  @NonNull
  public final TextView message;

  private AdPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull ImageView imgEndPopup, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llWvAdPopup, @NonNull TextView message) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.imgEndPopup = imgEndPopup;
    this.llClose = llClose;
    this.llWvAdPopup = llWvAdPopup;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a container and is never
   * attached.
   */
  @NonNull
  public static AdPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached returns the layout root itself; adding it afterwards gives the same
   * attachment while bind still receives the root. A null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static AdPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btn_no, btn_yes, img_end_popup, ll_close, ll_wvAdPopup, textView1,
   * and the first null stops the search. rootView must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static AdPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.img_end_popup;
      ImageView imgEndPopup = ViewBindings.findChildViewById(rootView, id);
      if (imgEndPopup == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_wvAdPopup;
      LinearLayout llWvAdPopup = ViewBindings.findChildViewById(rootView, id);
      if (llWvAdPopup == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new AdPopupBinding((RelativeLayout) rootView, btnNo, btnYes, imgEndPopup, llClose,
          llWvAdPopup, message);
    }
    // The message uses the full resource name of the id that was being searched when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
