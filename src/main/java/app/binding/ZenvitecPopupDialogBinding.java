/*
 * Binds dialog_zenvitec_popup, a RelativeLayout holding fifteen required children: two buttons, a
 * CustomCtaView, Buzz media and native ad views, and several image, layout and text views. Both
 * inflate overloads funnel into bind. bind checks the children in field order and stops at the
 * first absent one, throwing a NullPointerException with its resource name. A new view needs a
 * field, a lookup in bind, and a constructor parameter with its matching argument in the same
 * position.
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

import com.zenvitec.buzzbenefit.buzznative.BuzzMediaView;
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView;
import com.skt.logii.ui.customview.CustomCtaView;
import com.skt.logii.widget.R;

/**
 * Typed references to the dialog_zenvitec_popup views. Instances come only from bind(), so no field
 * is ever null.
 */
public final class ZenvitecPopupDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CustomCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imgBuzzVoc;

  @NonNull
  public final ImageView imgFail;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout llAdInfo;

  @NonNull
  public final LinearLayout llBuzzAd;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final BuzzMediaView mediaView;

  @NonNull
  public final BuzzNativeAdView nativeAdView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textView1;

  private ZenvitecPopupDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull CustomCtaView ctaView, @NonNull ImageView imageIcon,
      @NonNull ImageView imgBuzzVoc, @NonNull ImageView imgFail, @NonNull ImageView ivDefault,
      @NonNull LinearLayout llAdInfo, @NonNull LinearLayout llBuzzAd, @NonNull LinearLayout llClose,
      @NonNull BuzzMediaView mediaView, @NonNull BuzzNativeAdView nativeAdView,
      @NonNull TextView textDescription, @NonNull TextView textTitle, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.imgBuzzVoc = imgBuzzVoc;
    this.imgFail = imgFail;
    this.ivDefault = ivDefault;
    this.llAdInfo = llAdInfo;
    this.llBuzzAd = llBuzzAd;
    this.llClose = llClose;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZenvitecPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZenvitecPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false here so that adding the view stays under this method's control, while
    // parent can still shape the root's layout params.
    View root = inflater.inflate(R.layout.dialog_zenvitec_popup, parent, false);
    // Needs a non-null parent whenever attachToParent is true, as addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZenvitecPopupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so breaking out leaves id naming the failed
    // view. If only ll_close were missing, btn_no through ll_buzz_ad would be found, mediaView and
    // the rest never searched, and the message would name ll_close.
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

      // The CustomCtaView type is enforced at this assignment, so an id attached to a different
      // view class fails with ClassCastException, not with the missing-view message.
      id = R.id.ctaView;
      CustomCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.img_buzz_voc;
      ImageView imgBuzzVoc = ViewBindings.findChildViewById(rootView, id);
      if (imgBuzzVoc == null) {
        break missingId;
      }

      id = R.id.img_fail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ll_ad_info;
      LinearLayout llAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAdInfo == null) {
        break missingId;
      }

      id = R.id.ll_buzz_ad;
      LinearLayout llBuzzAd = ViewBindings.findChildViewById(rootView, id);
      if (llBuzzAd == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.mediaView;
      BuzzMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // This binding looks up native_ad_view, whereas the recyclerview_item binding uses
      // native_ad_2_view for its BuzzNativeAdView field. The id therefore differs between the two
      // layouts even though the field type is the same.
      id = R.id.native_ad_view;
      BuzzNativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child has been found, so a wrong root type
      // is reported as a ClassCastException rather than through the missing-id path.
      return new ZenvitecPopupDialogBinding((RelativeLayout) rootView, btnNo, btnYes, ctaView,
          imageIcon, imgBuzzVoc, imgFail, ivDefault, llAdInfo, llBuzzAd, llClose, mediaView,
          nativeAdView, textDescription, textTitle, textView1);
    }
    // Reached only through a break, so id is always one of the fifteen ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
