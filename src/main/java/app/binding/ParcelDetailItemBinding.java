/*
 * Binds the views of the parcel detail list item layout, whose root is a LinearLayout, to typed
 * fields. inflate creates the row and calls bind. bind looks up nine child views by id, takes
 * llTop from the root itself, and passes everything to the constructor. A missing id raises
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class ParcelDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnArrow;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llSlide;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child view.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTrace;

  @NonNull
  public final ImageView parcelIcon;

  @NonNull
  public final TextView txtInfo1;

  @NonNull
  public final TextView txtInfo2;

  @NonNull
  public final TextView txtInfo3;

  @NonNull
  public final TextView txtStatus;

  /**
   * The parameters put llTop before llAll and llSlide, unlike the field declarations. bind passes
   * its arguments in this constructor order, so both must change together.
   */
  private ParcelDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnArrow,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llAll, @NonNull LinearLayout llSlide,
      @NonNull LinearLayout llTrace, @NonNull ImageView parcelIcon, @NonNull TextView txtInfo1,
      @NonNull TextView txtInfo2, @NonNull TextView txtInfo3, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnArrow = btnArrow;
    this.llTop = llTop;
    this.llAll = llAll;
    this.llSlide = llSlide;
    this.llTrace = llTrace;
    this.parcelIcon = parcelIcon;
    this.txtInfo1 = txtInfo1;
    this.txtInfo2 = txtInfo2;
    this.txtInfo3 = txtInfo3;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the layout root itself reaches bind. When attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ParcelDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_parcel_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParcelDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_arrow;
      ImageView btnArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnArrow == null) {
        break missingId;
      }

      // No lookup is made for llTop; the root is cast and reused. id still holds btn_arrow here,
      // so no missing-view message can name llTop. A root that is not a LinearLayout fails here
      // with ClassCastException, before the remaining lookups run.
      LinearLayout llTop = (LinearLayout) rootView;

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_slide;
      LinearLayout llSlide = ViewBindings.findChildViewById(rootView, id);
      if (llSlide == null) {
        break missingId;
      }

      id = R.id.ll_trace;
      LinearLayout llTrace = ViewBindings.findChildViewById(rootView, id);
      if (llTrace == null) {
        break missingId;
      }

      id = R.id.parcel_icon;
      ImageView parcelIcon = ViewBindings.findChildViewById(rootView, id);
      if (parcelIcon == null) {
        break missingId;
      }

      id = R.id.txt_info1;
      TextView txtInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo1 == null) {
        break missingId;
      }

      id = R.id.txt_info2;
      TextView txtInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo2 == null) {
        break missingId;
      }

      id = R.id.txt_info3;
      TextView txtInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo3 == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and llTop receive the same
      // reference.
      return new ParcelDetailItemBinding((LinearLayout) rootView, btnArrow, llTop, llAll, llSlide,
          llTrace, parcelIcon, txtInfo1, txtInfo2, txtInfo3, txtStatus);
    }
    // id names the first lookup that returned null, from btn_arrow through txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
