/*
 * Binds R.layout.activity_parcel_detail, whose root is a RelativeLayout, to typed fields for its
 * text rows, icons, trace list, web view, ad views and one nested binding. Callers get an instance
 * either by inflating the layout or by passing an existing view to bind. Both paths end in bind,
 * which checks the ids in a fixed order. It calls the private constructor only when all are found
 * and otherwise throws NullPointerException naming the first missing id. Every public field is
 * therefore non-null and fixed after construction, and getRoot returns the very view given to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvitec.buzzbenefit.buzznative.BuzzMediaView;
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView;
import com.skt.logii.ui.customview.CustomCtaView;
import com.skt.logii.widget.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * activity_parcel_detail.xml
 */
public final class ParcelDetailBinding implements ViewBinding {
  /**
   * Root view passed to bind and kept for getRoot; it is not one of the looked-up children.
   */
  private final RelativeLayout root;

  /**
   * A LinearLayout found under the root by id activity_parcel_detail; since root is a
   * RelativeLayout, a successfully built binding always holds two different objects here.
   */
  public final LinearLayout activityParcelDetail;

  public final CustomCtaView ctaView;

  public final ImageView imageIcon;

  public final ImageView imgBuzzVoc;

  public final ImageView imgDivide;

  public final ImageView imgRewardIcon;

  /**
   * Nested binding built from the view with id include, not from an id matching this field's name.
   */
  public final TraceInfoBinding traceInfo;

  public final ListView listTraces;

  public final LinearLayout llAdview;

  public final LinearLayout llBuzzAd;

  public final LinearLayout llCashback;

  public final LinearLayout llListview;

  public final LinearLayout llNoTrace;

  public final LinearLayout llTop;

  public final LinearLayout llTrace;

  public final LinearLayout llWebView;

  public final BuzzMediaView mediaView;

  public final BuzzNativeAdView nativeAdView;

  public final TextView textDescription;

  public final TextView textTitle;

  /**
   * txtInfo0 to txtInfo3 map to ids txt_info0 to txt_info3 in the same order, and bind checks them
   * in that order too.
   */
  public final TextView txtInfo0;

  public final TextView txtInfo1;

  public final TextView txtInfo2;

  public final TextView txtInfo3;

  public final WebView webView1;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views.
   */
  private ParcelDetailBinding(RelativeLayout root, LinearLayout activityParcelDetail,
      CustomCtaView ctaView, ImageView imageIcon, ImageView imgBuzzVoc, ImageView imgDivide,
      ImageView imgRewardIcon, TraceInfoBinding traceInfo, ListView listTraces,
      LinearLayout llAdview, LinearLayout llBuzzAd, LinearLayout llCashback,
      LinearLayout llListview, LinearLayout llNoTrace, LinearLayout llTop, LinearLayout llTrace,
      LinearLayout llWebView, BuzzMediaView mediaView, BuzzNativeAdView nativeAdView,
      TextView textDescription, TextView textTitle, TextView txtInfo0, TextView txtInfo1,
      TextView txtInfo2, TextView txtInfo3, WebView webView1) {
    this.root = root;
    this.activityParcelDetail = activityParcelDetail;
    this.ctaView = ctaView;
    this.imageIcon = imageIcon;
    this.imgBuzzVoc = imgBuzzVoc;
    this.imgDivide = imgDivide;
    this.imgRewardIcon = imgRewardIcon;
    this.traceInfo = traceInfo;
    this.listTraces = listTraces;
    this.llAdview = llAdview;
    this.llBuzzAd = llBuzzAd;
    this.llCashback = llCashback;
    this.llListview = llListview;
    this.llNoTrace = llNoTrace;
    this.llTop = llTop;
    this.llTrace = llTrace;
    this.llWebView = llWebView;
    this.mediaView = mediaView;
    this.nativeAdView = nativeAdView;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.txtInfo0 = txtInfo0;
    this.txtInfo1 = txtInfo1;
    this.txtInfo2 = txtInfo2;
    this.txtInfo3 = txtInfo3;
    this.webView1 = webView1;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, the type of this layout's root.
   */
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach; the caller adds getRoot() to a container itself.
   */
  public static ParcelDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParcelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always passed as false and handled by addView below, while parent still
    // lends its layout params to the root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_parcel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ParcelDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.activity_parcel_detail;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view with this id but another class throws ClassCastException here instead of the
      // NullPointerException below; the same holds for every lookup.
      LinearLayout activityParcelDetail = ViewBindings.findChildViewById(rootView, id);
      if (activityParcelDetail == null) {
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

      id = R.id.img_divide;
      ImageView imgDivide = ViewBindings.findChildViewById(rootView, id);
      if (imgDivide == null) {
        break missingId;
      }

      id = R.id.img_reward_icon;
      ImageView imgRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRewardIcon == null) {
        break missingId;
      }

      // Only the include root's presence is checked here. TraceInfoBinding.bind runs at once
      // and may throw for its own missing children before any later top-level view is checked.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      TraceInfoBinding traceInfo = TraceInfoBinding.bind(include);

      id = R.id.list_traces;
      ListView listTraces = ViewBindings.findChildViewById(rootView, id);
      if (listTraces == null) {
        break missingId;
      }

      id = R.id.ll_adview;
      LinearLayout llAdview = ViewBindings.findChildViewById(rootView, id);
      if (llAdview == null) {
        break missingId;
      }

      id = R.id.ll_buzz_ad;
      LinearLayout llBuzzAd = ViewBindings.findChildViewById(rootView, id);
      if (llBuzzAd == null) {
        break missingId;
      }

      id = R.id.ll_cashback;
      LinearLayout llCashback = ViewBindings.findChildViewById(rootView, id);
      if (llCashback == null) {
        break missingId;
      }

      id = R.id.ll_listview;
      LinearLayout llListview = ViewBindings.findChildViewById(rootView, id);
      if (llListview == null) {
        break missingId;
      }

      id = R.id.ll_no_trace;
      LinearLayout llNoTrace = ViewBindings.findChildViewById(rootView, id);
      if (llNoTrace == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_trace;
      LinearLayout llTrace = ViewBindings.findChildViewById(rootView, id);
      if (llTrace == null) {
        break missingId;
      }

      id = R.id.ll_webView;
      LinearLayout llWebView = ViewBindings.findChildViewById(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      // mediaView and nativeAdView are checked only after all the layout containers, so a missing
      // ad view is reported only when ll_adview through ll_webView are all present.
      id = R.id.mediaView;
      BuzzMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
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

      id = R.id.txt_info0;
      TextView txtInfo0 = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo0 == null) {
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

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, which is also the lookup order; the cast
      // throws ClassCastException if rootView is not a RelativeLayout.
      return new ParcelDetailBinding((RelativeLayout) rootView, activityParcelDetail, ctaView,
          imageIcon, imgBuzzVoc, imgDivide, imgRewardIcon, traceInfo, listTraces, llAdview,
          llBuzzAd, llCashback, llListview, llNoTrace, llTop, llTrace, llWebView, mediaView,
          nativeAdView, textDescription, textTitle, txtInfo0, txtInfo1, txtInfo2, txtInfo3,
          webView1);
    }
    // Only a break gets here, and id then holds the last id assigned. For example, if txt_info2 is
    // missing while everything before it is present, the message ends in id/txt_info2, even if
    // txt_info3 and webView1 are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
