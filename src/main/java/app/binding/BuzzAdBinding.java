/*
 * Collects typed references to twenty-six views of an ad layout whose root is a LinearLayout.
 * These are two native ad wrappers with their text, image and media children, a custom CTA view,
 * and a bottom row of four navigation entries (back, forward, home, refresh), each made of a
 * container and an icon. bind resolves twenty-five of them by id in a fixed order and stops at the
 * first one not found. Only when all lookups succeed does it call the private constructor. The
 * last field, container, is the root itself. Every field is final and set once, so a binding never
 * changes after bind returns.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzbenefit.buzznative.BuzzMediaView;
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.skt.logii.ui.customview.CustomCtaView;
import com.skt.logii.widget.R;

public final class BuzzAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every child field here, this is found by id among the root's descendants, not only among
   * its direct children.
   */
  @NonNull
  public final LinearLayout adBanner;

  /**
   * adMedia (ad_media) and mediaView (mediaView) are two separate BuzzMediaView lookups. Since a
   * view carries one id, they are distinct views, and the layout must contain both.
   */
  @NonNull
  public final BuzzMediaView adMedia;

  /**
   * Comes from ad_native and has the NativeAdView type. buzzNativeAdView (native_ad_view) below is
   * a separate required view of a different type.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView advertiserText;

  @NonNull
  public final TextView bodyText;

  /**
   * ctaText (calltoaction) and ctaView (ctaView) are both required, so a layout missing either one
   * makes bind throw.
   */
  @NonNull
  public final TextView ctaText;

  @NonNull
  public final CustomCtaView ctaView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ImageView iconAd;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView buzzVocImage;

  /**
   * Holds the navigation row. The four container and four icon fields below are looked up on their
   * own, so bind does not check that they actually sit inside this row.
   */
  @NonNull
  public final LinearLayout bottomNavi;

  @NonNull
  public final LinearLayout buzzAdContainer;

  @NonNull
  public final LinearLayout naviBackContainer;

  @NonNull
  public final LinearLayout naviForwardContainer;

  @NonNull
  public final LinearLayout naviHomeContainer;

  @NonNull
  public final LinearLayout naviRefreshContainer;

  @NonNull
  public final BuzzMediaView mediaView;

  @NonNull
  public final BuzzNativeAdView buzzNativeAdView;

  @NonNull
  public final ImageView naviBackIcon;

  @NonNull
  public final ImageView naviForwardIcon;

  @NonNull
  public final ImageView naviHomeIcon;

  @NonNull
  public final ImageView naviRefreshIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * Same object as rootView, assigned by a second cast of the root rather than a lookup, so
   * container == getRoot().
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Called only from bind, with arguments in field order. It just stores references and makes no
   * checks, so the non-null guarantee of each field rests on bind.
   */
  private BuzzAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adBanner,
      @NonNull BuzzMediaView adMedia, @NonNull NativeAdView nativeAdView,
      @NonNull TextView advertiserText, @NonNull TextView bodyText, @NonNull TextView ctaText,
      @NonNull CustomCtaView ctaView, @NonNull TextView headlineText, @NonNull ImageView iconAd,
      @NonNull ImageView imageIcon, @NonNull ImageView buzzVocImage,
      @NonNull LinearLayout bottomNavi, @NonNull LinearLayout buzzAdContainer,
      @NonNull LinearLayout naviBackContainer, @NonNull LinearLayout naviForwardContainer,
      @NonNull LinearLayout naviHomeContainer, @NonNull LinearLayout naviRefreshContainer,
      @NonNull BuzzMediaView mediaView, @NonNull BuzzNativeAdView buzzNativeAdView,
      @NonNull ImageView naviBackIcon, @NonNull ImageView naviForwardIcon,
      @NonNull ImageView naviHomeIcon, @NonNull ImageView naviRefreshIcon,
      @NonNull TextView descriptionText, @NonNull TextView titleText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adMedia = adMedia;
    this.nativeAdView = nativeAdView;
    this.advertiserText = advertiserText;
    this.bodyText = bodyText;
    this.ctaText = ctaText;
    this.ctaView = ctaView;
    this.headlineText = headlineText;
    this.iconAd = iconAd;
    this.imageIcon = imageIcon;
    this.buzzVocImage = buzzVocImage;
    this.bottomNavi = bottomNavi;
    this.buzzAdContainer = buzzAdContainer;
    this.naviBackContainer = naviBackContainer;
    this.naviForwardContainer = naviForwardContainer;
    this.naviHomeContainer = naviHomeContainer;
    this.naviRefreshContainer = naviRefreshContainer;
    this.mediaView = mediaView;
    this.buzzNativeAdView = buzzNativeAdView;
    this.naviBackIcon = naviBackIcon;
    this.naviForwardIcon = naviForwardIcon;
    this.naviHomeIcon = naviHomeIcon;
    this.naviRefreshIcon = naviRefreshIcon;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.container = container;
  }

  /**
   * Returns the LinearLayout that was passed to bind; this is the view a caller attaches to a
   * parent or shows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout. If it is not, the casts throw
   * ClassCastException, but only after all twenty-five children have been found.
   */
  @NonNull
  public static BuzzAdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // On any break, id still holds the id just tried. If ad_banner through ctaView are present but
    // headline is absent, the message names headline and no later lookup runs.
    missingId: {
      id = R.id.ad_banner;
      LinearLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_media;
      BuzzMediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_native;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.advertiser;
      TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
      if (advertiserText == null) {
        break missingId;
      }

      id = R.id.body;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.calltoaction;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.ctaView;
      CustomCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.icon_ad;
      ImageView iconAd = ViewBindings.findChildViewById(rootView, id);
      if (iconAd == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The order of these lookups decides which view is reported when several are missing. Only
      // the first missing one in this sequence appears in the exception.
      id = R.id.img_buzz_voc;
      ImageView buzzVocImage = ViewBindings.findChildViewById(rootView, id);
      if (buzzVocImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navi;
      LinearLayout bottomNavi = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavi == null) {
        break missingId;
      }

      id = R.id.ll_buzz_ad;
      LinearLayout buzzAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (buzzAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_navi_back;
      LinearLayout naviBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (naviBackContainer == null) {
        break missingId;
      }

      id = R.id.ll_navi_forward;
      LinearLayout naviForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (naviForwardContainer == null) {
        break missingId;
      }

      id = R.id.ll_navi_home;
      LinearLayout naviHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (naviHomeContainer == null) {
        break missingId;
      }

      id = R.id.ll_navi_refresh;
      LinearLayout naviRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (naviRefreshContainer == null) {
        break missingId;
      }

      id = R.id.mediaView;
      BuzzMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      BuzzNativeAdView buzzNativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (buzzNativeAdView == null) {
        break missingId;
      }

      id = R.id.navi_back;
      ImageView naviBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (naviBackIcon == null) {
        break missingId;
      }

      id = R.id.navi_forward;
      ImageView naviForwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (naviForwardIcon == null) {
        break missingId;
      }

      id = R.id.navi_home;
      ImageView naviHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (naviHomeIcon == null) {
        break missingId;
      }

      id = R.id.navi_refresh;
      ImageView naviRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (naviRefreshIcon == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup is needed here, because container is the root itself; this cast is the first
      // point where a non-LinearLayout root would fail.
      LinearLayout container = (LinearLayout) rootView;

      // The constructor takes twenty-seven arguments: the root followed by the twenty-six fields
      // in declaration order. A new view must be added in the same position in the field list, the
      // constructor and this call.
      return new BuzzAdBinding((LinearLayout) rootView, adBanner, adMedia, nativeAdView,
          advertiserText, bodyText, ctaText, ctaView, headlineText, iconAd, imageIcon, buzzVocImage,
          bottomNavi, buzzAdContainer, naviBackContainer, naviForwardContainer, naviHomeContainer,
          naviRefreshContainer, mediaView, buzzNativeAdView, naviBackIcon, naviForwardIcon,
          naviHomeIcon, naviRefreshIcon, descriptionText, titleText, container);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
