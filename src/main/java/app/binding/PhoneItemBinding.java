/*
 * Binds the views of the phone list item layout, with a RelativeLayout root, to typed fields.
 * inflate creates the row and calls bind. bind looks up seven child views by id, reuses the root
 * as container, and builds the binding. The first absent id is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class PhoneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.bt_send_gift. The field and the local in bind use different prefixes, btn and
   * bt.
   */
  @NonNull
  public final Button btnSendGift;

  /**
   * Same reference as the root from getRoot; it is never searched for by id.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The lookup result is cast on assignment, so a view of another type under contact_badge fails
   * with ClassCastException.
   */
  @NonNull
  public final QuickContactBadge contactBadge;

  @NonNull
  public final ImageView iconPhoto;

  @NonNull
  public final LinearLayout llBtSendGift;

  @NonNull
  public final TextView txtContactHead;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * container comes last here, after the text views, although its field is declared second. bind
   * follows this parameter order.
   */
  private PhoneItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSendGift,
      @NonNull QuickContactBadge contactBadge, @NonNull ImageView iconPhoto,
      @NonNull LinearLayout llBtSendGift, @NonNull TextView txtContactHead,
      @NonNull TextView txtContent, @NonNull TextView txtTitle,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.btnSendGift = btnSendGift;
    this.contactBadge = contactBadge;
    this.iconPhoto = iconPhoto;
    this.llBtSendGift = llBtSendGift;
    this.txtContactHead = txtContactHead;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so bind receives the layout root. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static PhoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_phone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_send_gift;
      Button btSendGift = ViewBindings.findChildViewById(rootView, id);
      if (btSendGift == null) {
        break missingId;
      }

      id = R.id.contact_badge;
      QuickContactBadge contactBadge = ViewBindings.findChildViewById(rootView, id);
      if (contactBadge == null) {
        break missingId;
      }

      id = R.id.icon_photo;
      ImageView iconPhoto = ViewBindings.findChildViewById(rootView, id);
      if (iconPhoto == null) {
        break missingId;
      }

      id = R.id.ll_bt_send_gift;
      LinearLayout llBtSendGift = ViewBindings.findChildViewById(rootView, id);
      if (llBtSendGift == null) {
        break missingId;
      }

      id = R.id.txt_contact_head;
      TextView txtContactHead = ViewBindings.findChildViewById(rootView, id);
      if (txtContactHead == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is reused only after every child lookup has passed. A root that is not a
      // RelativeLayout therefore fails at this cast with ClassCastException, not with a
      // missing-view message.
      RelativeLayout container = (RelativeLayout) rootView;

      return new PhoneItemBinding((RelativeLayout) rootView, btSendGift, contactBadge, iconPhoto,
          llBtSendGift, txtContactHead, txtContent, txtTitle, container);
    }
    // id still holds the first of the seven lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
