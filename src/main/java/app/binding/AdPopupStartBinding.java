/*
 * Binds the views of the start ad popup dialog layout to typed fields under a RelativeLayout root.
 * The inflate overloads create the layout and delegate to bind. bind resolves four child views in
 * order and either constructs the binding or throws NullPointerException naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class AdPopupStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup is generic and unchecked. A view of another type under btn_close therefore fails
   * with ClassCastException at its assignment in bind, not when the field is later used.
   */
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final ImageView imgStartPopup;

  @NonNull
  public final LinearLayout llWvAdPopup;

  private AdPopupStartBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnClose,
      @NonNull AppCompatButton btnNo, @NonNull ImageView imgStartPopup,
      @NonNull LinearLayout llWvAdPopup) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.imgStartPopup = imgStartPopup;
    this.llWvAdPopup = llWvAdPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container.
   */
  @NonNull
  public static AdPopupStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static AdPopupStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ad_popup_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only views under rootView are searched. The ids btn_no and ll_wvAdPopup, which AdPopupBinding
   * also uses, therefore resolve to this layout's own views.
   */
  @NonNull
  public static AdPopupStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_no;
      AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.img_start_popup;
      ImageView imgStartPopup = ViewBindings.findChildViewById(rootView, id);
      if (imgStartPopup == null) {
        break missingId;
      }

      id = R.id.ll_wvAdPopup;
      LinearLayout llWvAdPopup = ViewBindings.findChildViewById(rootView, id);
      if (llWvAdPopup == null) {
        break missingId;
      }

      return new AdPopupStartBinding((RelativeLayout) rootView, btnClose, btnNo, imgStartPopup,
          llWvAdPopup);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
