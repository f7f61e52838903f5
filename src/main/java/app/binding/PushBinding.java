/*
 * Holds typed references to a layout with a LinearLayout root: a title, a subtitle and a message
 * TextView, yes and no AppCompatButtons, and a status row with four ImageViews. Callers either
 * inflate R.layout.activity_push through one of the inflate overloads, or pass an already-inflated
 * root to bind. Both routes run the same ten id lookups and then the private constructor. Every
 * field is final, so each binding refers to one fixed view tree.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class PushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton noButton;

  @NonNull
  public final AppCompatButton yesButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * The status row container. Its four icons below are looked up separately, and bind does not
   * check that they sit inside this row.
   */
  @NonNull
  public final LinearLayout parcelStatus;

  /**
   * parcelStatusIcon1 to parcelStatusIcon4 map to parcel_status1 to parcel_status4 in that order.
   * All four are required, so a layout with three icons fails bind.
   */
  @NonNull
  public final ImageView parcelStatusIcon1;

  @NonNull
  public final ImageView parcelStatusIcon2;

  @NonNull
  public final ImageView parcelStatusIcon3;

  @NonNull
  public final ImageView parcelStatusIcon4;

  @NonNull
  public final TextView message;

  /**
   * Called only from bind. It stores the references without checks, and argument order must match
   * the field order for each view to land in the right field.
   */
  private PushBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton noButton,
      @NonNull AppCompatButton yesButton, @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull LinearLayout parcelStatus, @NonNull ImageView parcelStatusIcon1,
      @NonNull ImageView parcelStatusIcon2, @NonNull ImageView parcelStatusIcon3,
      @NonNull ImageView parcelStatusIcon4, @NonNull TextView message) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.yesButton = yesButton;
    this.subTitle = subTitle;
    this.title = title;
    this.parcelStatus = parcelStatus;
    this.parcelStatusIcon1 = parcelStatusIcon1;
    this.parcelStatusIcon2 = parcelStatusIcon2;
    this.parcelStatusIcon3 = parcelStatusIcon3;
    this.parcelStatusIcon4 = parcelStatusIcon4;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is returned unattached and its
   * layout_ attributes have no parent to apply to.
   */
  @NonNull
  public static PushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the new root instead of the parent, which bind
    // needs. Attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id keeps the id last tried, so a break reports that view. If btn_no and btn_yes exist but
    // dialog_sub_title does not, the exception names dialog_sub_title and the remaining seven ids
    // are never looked up.
    missingId: {
      id = R.id.btn_no;
      AppCompatButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      AppCompatButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.dialog_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.parcel_status;
      LinearLayout parcelStatus = ViewBindings.findChildViewById(rootView, id);
      if (parcelStatus == null) {
        break missingId;
      }

      id = R.id.parcel_status1;
      ImageView parcelStatusIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (parcelStatusIcon1 == null) {
        break missingId;
      }

      id = R.id.parcel_status2;
      ImageView parcelStatusIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (parcelStatusIcon2 == null) {
        break missingId;
      }

      id = R.id.parcel_status3;
      ImageView parcelStatusIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (parcelStatusIcon3 == null) {
        break missingId;
      }

      id = R.id.parcel_status4;
      ImageView parcelStatusIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (parcelStatusIcon4 == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new PushBinding((LinearLayout) rootView, noButton, yesButton, subTitle, title,
          parcelStatus, parcelStatusIcon1, parcelStatusIcon2, parcelStatusIcon3, parcelStatusIcon4,
          message);
    }
    // Reached only through a break. getResourceName converts the int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
