/*
 * Holds typed references to the views of the list_alimbang_item layout: a LinearLayout root and
 * fourteen required children, among them two nested LinearLayouts, a RelativeLayout and several
 * image and text views. inflate builds the tree from that layout and passes it to bind, and bind
 * can also be called on an existing tree. bind resolves each child by ID in field order and throws
 * a NullPointerException naming the first one that is absent. As a result, a returned binding
 * never holds a null field, and each instance keeps only its own final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skt.logii.widget.R;

public final class AlimbangItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Resolved from R.id.btDelete, not from an ID matching the field name, so a missing-view error
   * for this field names btDelete.
   */
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView emoAd;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgCheckD;

  @NonNull
  public final ImageView parcelBoxIcon;

  @NonNull
  public final TextView parcelCate;

  @NonNull
  public final TextView parcelCount;

  @NonNull
  public final TextView parcelDaytime;

  @NonNull
  public final TextView parcelInfo;

  @NonNull
  public final TextView parcelOption;

  @NonNull
  public final RelativeLayout rlAlimbang;

  private AlimbangItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivDelete,
      @NonNull LinearLayout checkboxLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView emoAd, @NonNull ImageView emoji, @NonNull ImageView imgCheck,
      @NonNull ImageView imgCheckD, @NonNull ImageView parcelBoxIcon, @NonNull TextView parcelCate,
      @NonNull TextView parcelCount, @NonNull TextView parcelDaytime, @NonNull TextView parcelInfo,
      @NonNull TextView parcelOption, @NonNull RelativeLayout rlAlimbang) {
    this.root = root;
    this.ivDelete = ivDelete;
    this.checkboxLayout = checkboxLayout;
    this.contentLayout = contentLayout;
    this.emoAd = emoAd;
    this.emoji = emoji;
    this.imgCheck = imgCheck;
    this.imgCheckD = imgCheckD;
    this.parcelBoxIcon = parcelBoxIcon;
    this.parcelCate = parcelCate;
    this.parcelCount = parcelCount;
    this.parcelDaytime = parcelDaytime;
    this.parcelInfo = parcelInfo;
    this.parcelOption = parcelOption;
    this.rlAlimbang = rlAlimbang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The inflater gets false so that a non-null parent only supplies layout parameters. The root is
   * attached with addView when attachToParent is true, which requires parent to be non-null. The
   * tree then passes through bind, so an incomplete layout throws before any binding is returned.
   */
  @NonNull
  public static AlimbangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_alimbang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlimbangItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is written before each lookup and left unchanged on break, so it names the failing child
    // afterward. With btDelete and parcel_info both absent, only btDelete is reported, because it
    // is looked up first.
    missingId: {
      id = R.id.btDelete;
      // The generic lookup takes its type from the local variable, so a view found under this ID
      // that is not an ImageView throws ClassCastException instead of the missing-view error.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.checkboxLayout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emo_ad;
      ImageView emoAd = ViewBindings.findChildViewById(rootView, id);
      if (emoAd == null) {
        break missingId;
      }

      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.img_check_d;
      ImageView imgCheckD = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckD == null) {
        break missingId;
      }

      id = R.id.parcel_box_icon;
      ImageView parcelBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (parcelBoxIcon == null) {
        break missingId;
      }

      id = R.id.parcel_cate;
      TextView parcelCate = ViewBindings.findChildViewById(rootView, id);
      if (parcelCate == null) {
        break missingId;
      }

      id = R.id.parcel_count;
      TextView parcelCount = ViewBindings.findChildViewById(rootView, id);
      if (parcelCount == null) {
        break missingId;
      }

      id = R.id.parcel_daytime;
      TextView parcelDaytime = ViewBindings.findChildViewById(rootView, id);
      if (parcelDaytime == null) {
        break missingId;
      }

      id = R.id.parcel_info;
      TextView parcelInfo = ViewBindings.findChildViewById(rootView, id);
      if (parcelInfo == null) {
        break missingId;
      }

      id = R.id.parcel_option;
      TextView parcelOption = ViewBindings.findChildViewById(rootView, id);
      if (parcelOption == null) {
        break missingId;
      }

      id = R.id.rl_alimbang;
      RelativeLayout rlAlimbang = ViewBindings.findChildViewById(rootView, id);
      if (rlAlimbang == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups succeed; rootView itself is cast to LinearLayout
      // without an ID check and becomes what getRoot returns.
      return new AlimbangItemBinding((LinearLayout) rootView, ivDelete, checkboxLayout,
          contentLayout, emoAd, emoji, imgCheck, imgCheckD, parcelBoxIcon, parcelCate, parcelCount,
          parcelDaytime, parcelInfo, parcelOption, rlAlimbang);
    }
    // Converts the failing ID into its package:type/entry resource name, for example
    // <package>:id/rl_alimbang, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
