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

import i3.a_2;
import i3.b_2;

/**
 * activity_parcel_detail.xml
 */
public final class ParcelDetailBinding implements a_2 {
  private final RelativeLayout root;

  public final LinearLayout activityParcelDetail;

  public final CustomCtaView ctaView;

  public final ImageView imageIcon;

  public final ImageView imgBuzzVoc;

  public final ImageView imgDivide;

  public final ImageView imgRewardIcon;

  public final SfinderSearchBinding traceInfo;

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

  public final TextView txtInfo0;

  public final TextView txtInfo1;

  public final TextView txtInfo2;

  public final TextView txtInfo3;

  public final WebView webView1;

  /**
   * Private: instances come only from bind, which passes every child argument non-null after
   * checking it.
   */
  private ParcelDetailBinding(RelativeLayout root, LinearLayout activityParcelDetail,
      CustomCtaView ctaView, ImageView imageIcon, ImageView imgBuzzVoc, ImageView imgDivide,
      ImageView imgRewardIcon, SfinderSearchBinding traceInfo, ListView listTraces,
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

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * One-argument form: with no parent, no parent layout params are applied and the root stays
   * detached.
   */
  public static ParcelDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ParcelDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root and addView does the
    // attaching. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_parcel_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 22 lookups in declaration order, from activity_parcel_detail to webView1. Only the first
   * missing id is reported, so fixing one can expose the next.
   */
  public static ParcelDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.WidgetIds.activity_parcel_detail;
      LinearLayout activityParcelDetail = b_2.a(rootView, id);
      if (activityParcelDetail == null) {
        break missingId;
      }

      id = R.WidgetIds.ctaView;
      CustomCtaView ctaView = b_2.a(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.WidgetIds.imageIcon;
      ImageView imageIcon = b_2.a(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.WidgetIds.img_buzz_voc;
      ImageView imgBuzzVoc = b_2.a(rootView, id);
      if (imgBuzzVoc == null) {
        break missingId;
      }

      id = R.WidgetIds.img_divide;
      ImageView imgDivide = b_2.a(rootView, id);
      if (imgDivide == null) {
        break missingId;
      }

      id = R.WidgetIds.img_reward_icon;
      ImageView imgRewardIcon = b_2.a(rootView, id);
      if (imgRewardIcon == null) {
        break missingId;
      }

      // Only the include root's presence is checked here. SfinderSearchBinding.bind runs at once
      // and may throw for its own missing children before any later top-level view is checked.
      id = R.WidgetIds.include;
      View include = b_2.a(rootView, id);
      if (include == null) {
        break missingId;
      }
      // traceInfo holds a nested binding, not a View, and the include root itself is not stored.
      SfinderSearchBinding traceInfo = SfinderSearchBinding.bind(include);

      id = R.WidgetIds.list_traces;
      ListView listTraces = b_2.a(rootView, id);
      if (listTraces == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_adview;
      LinearLayout llAdview = b_2.a(rootView, id);
      if (llAdview == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_buzz_ad;
      LinearLayout llBuzzAd = b_2.a(rootView, id);
      if (llBuzzAd == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_cashback;
      LinearLayout llCashback = b_2.a(rootView, id);
      if (llCashback == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_listview;
      LinearLayout llListview = b_2.a(rootView, id);
      if (llListview == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_no_trace;
      LinearLayout llNoTrace = b_2.a(rootView, id);
      if (llNoTrace == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_top;
      LinearLayout llTop = b_2.a(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_trace;
      LinearLayout llTrace = b_2.a(rootView, id);
      if (llTrace == null) {
        break missingId;
      }

      id = R.WidgetIds.ll_webView;
      LinearLayout llWebView = b_2.a(rootView, id);
      if (llWebView == null) {
        break missingId;
      }

      // Library and custom views such as ctaView, mediaView and nativeAdView are required like any
      // other. A layout variant without them makes bind throw.
      id = R.WidgetIds.mediaView;
      BuzzMediaView mediaView = b_2.a(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.WidgetIds.native_ad_view;
      BuzzNativeAdView nativeAdView = b_2.a(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.WidgetIds.textDescription;
      TextView textDescription = b_2.a(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.WidgetIds.textTitle;
      TextView textTitle = b_2.a(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.WidgetIds.txt_info0;
      TextView txtInfo0 = b_2.a(rootView, id);
      if (txtInfo0 == null) {
        break missingId;
      }

      id = R.WidgetIds.txt_info1;
      TextView txtInfo1 = b_2.a(rootView, id);
      if (txtInfo1 == null) {
        break missingId;
      }

      id = R.WidgetIds.txt_info2;
      TextView txtInfo2 = b_2.a(rootView, id);
      if (txtInfo2 == null) {
        break missingId;
      }

      id = R.WidgetIds.txt_info3;
      TextView txtInfo3 = b_2.a(rootView, id);
      if (txtInfo3 == null) {
        break missingId;
      }

      id = R.WidgetIds.webView1;
      WebView webView1 = b_2.a(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast runs only after all children were found.
      return new ParcelDetailBinding((RelativeLayout) rootView, activityParcelDetail, ctaView,
          imageIcon, imgBuzzVoc, imgDivide, imgRewardIcon, traceInfo, listTraces, llAdview,
          llBuzzAd, llCashback, llListview, llNoTrace, llTop, llTrace, llWebView, mediaView,
          nativeAdView, textDescription, textTitle, txtInfo0, txtInfo1, txtInfo2, txtInfo3,
          webView1);
    }
    // getResourceName throws Resources.NotFoundException if rootView's resources do not know the
    // id. That replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
