/*
 * Gives typed access to the views of the dialog_menu layout. Callers either inflate the layout
 * through one of the inflate overloads or hand an already-inflated root to bind. Both routes end
 * in bind, which looks up all 22 required child views by id and passes them with the root to the
 * private constructor. The resulting object holds final references to those views and to the root,
 * so callers read fields instead of searching the tree. A layout lacking any of the ids makes bind
 * throw rather than return a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzbenefit.buzznative.BuzzMediaView;
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView;
import com.skt.logii.ui.customview.CustomCtaView;
import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; implementing ViewBinding lets
 * code that knows only the interface reach the root through getRoot.
 */
public final class MenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final CustomCtaView ctaView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView imgBuzzVoc;

  @NonNull
  public final LinearLayout llFloatBuzzAd;

  @NonNull
  public final LinearLayout llMenuItem1;

  @NonNull
  public final LinearLayout llMenuItem2;

  @NonNull
  public final LinearLayout llMenuItem3;

  @NonNull
  public final LinearLayout llMenuItem7;

  @NonNull
  public final LinearLayout llMenuItem8;

  @NonNull
  public final BuzzMediaView mediaView;

  @NonNull
  public final TextView menuItem0;

  @NonNull
  public final TextView menuItem1;

  @NonNull
  public final TextView menuItem2;

  @NonNull
  public final TextView menuItem3;

  @NonNull
  public final TextView menuItem4;

  @NonNull
  public final TextView menuItem5;

  @NonNull
  public final TextView menuItem7;

  @NonNull
  public final TextView menuItem8;

  @NonNull
  public final BuzzNativeAdView nativeAdView;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Only stores its arguments; every non-null check has already happened in bind, its single
   * caller.
   */
  private MenuDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull CustomCtaView ctaView, @NonNull ImageView imageIcon, @NonNull ImageView imgBuzzVoc,
      @NonNull LinearLayout llFloatBuzzAd, @NonNull LinearLayout llMenuItem1,
      @NonNull LinearLayout llMenuItem2, @NonNull LinearLayout llMenuItem3,
      @NonNull LinearLayout llMenuItem7, @NonNull LinearLayout llMenuItem8,
      @NonNull BuzzMediaView mediaView, @NonNull TextView menuItem0, @NonNull TextView menuItem1,
      @NonNull TextView menuItem2, @NonNull TextView menuItem3, @NonNull TextView menuItem4,
      @NonNull TextView menuItem5, @NonNull TextView menuItem7, @NonNull TextView menuItem8,
      @NonNull BuzzNativeAdView nativeAdView, @NonNull TextView textDescription,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.imgBuzzVoc = imgBuzzVoc;
    this.llFloatBuzzAd = llFloatBuzzAd;
    this.llMenuItem1 = llMenuItem1;
    this.llMenuItem2 = llMenuItem2;
    this.llMenuItem3 = llMenuItem3;
    this.llMenuItem7 = llMenuItem7;
    this.llMenuItem8 = llMenuItem8;
    this.mediaView = mediaView;
    this.menuItem0 = menuItem0;
    this.menuItem1 = menuItem1;
    this.menuItem2 = menuItem2;
    this.menuItem3 = menuItem3;
    this.menuItem4 = menuItem4;
    this.menuItem5 = menuItem5;
    this.menuItem7 = menuItem7;
    this.menuItem8 = menuItem8;
    this.nativeAdView = nativeAdView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is still used to build the
    // root's layout parameters, and attaching happens separately below. A true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing id throws while the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static MenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup first writes its id into id, so after a break the variable names exactly the
      // view that failed. For example, if btn_no is found but ctaView is not, id still holds
      // R.id.ctaView when control reaches the message below.
      id = R.id.btn_no;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, and returns null when the root is not a ViewGroup. A found view whose
      // class does not match the declared type fails with ClassCastException here, not with the
      // missing-view message.
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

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

      id = R.id.ll_float_buzz_ad;
      LinearLayout llFloatBuzzAd = ViewBindings.findChildViewById(rootView, id);
      if (llFloatBuzzAd == null) {
        break missingId;
      }

      // The lookups run in a fixed order and stop at the first gap, so only one missing id is
      // reported per call; later ones surface only after it is present.
      id = R.id.ll_menu_item1;
      LinearLayout llMenuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItem1 == null) {
        break missingId;
      }

      id = R.id.ll_menu_item2;
      LinearLayout llMenuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItem2 == null) {
        break missingId;
      }

      id = R.id.ll_menu_item3;
      LinearLayout llMenuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItem3 == null) {
        break missingId;
      }

      id = R.id.ll_menu_item7;
      LinearLayout llMenuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItem7 == null) {
        break missingId;
      }

      id = R.id.ll_menu_item8;
      LinearLayout llMenuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (llMenuItem8 == null) {
        break missingId;
      }

      id = R.id.mediaView;
      BuzzMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.menu_item0;
      TextView menuItem0 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem0 == null) {
        break missingId;
      }

      id = R.id.menu_item1;
      TextView menuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem1 == null) {
        break missingId;
      }

      id = R.id.menu_item2;
      TextView menuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem2 == null) {
        break missingId;
      }

      id = R.id.menu_item3;
      TextView menuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem3 == null) {
        break missingId;
      }

      id = R.id.menu_item4;
      TextView menuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem4 == null) {
        break missingId;
      }

      id = R.id.menu_item5;
      TextView menuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem5 == null) {
        break missingId;
      }

      id = R.id.menu_item7;
      TextView menuItem7 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem7 == null) {
        break missingId;
      }

      id = R.id.menu_item8;
      TextView menuItem8 = ViewBindings.findChildViewById(rootView, id);
      if (menuItem8 == null) {
        break missingId;
      }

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

      // Reached only when all 22 lookups returned non-null, which the @NonNull fields rely on.
      return new MenuDialogBinding((LinearLayout) rootView, btnNo, ctaView, imageIcon, imgBuzzVoc,
          llFloatBuzzAd, llMenuItem1, llMenuItem2, llMenuItem3, llMenuItem7, llMenuItem8, mediaView,
          menuItem0, menuItem1, menuItem2, menuItem3, menuItem4, menuItem5, menuItem7, menuItem8,
          nativeAdView, textDescription, textTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to handle a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
