/*
 * Holds typed references to the views of the alimbang_item_ad_buzz layout: a LinearLayout root and
 * fifteen required children, among them a BuzzNativeAdView, a BuzzMediaView and a CustomCtaView.
 * Callers can call inflate, which builds the tree from the layout resource and hands it to bind.
 * They can also call bind directly on a tree that already exists. bind looks up every child by ID
 * and throws a NullPointerException naming the first ID it cannot find. Only after all lookups
 * succeed does it run the private constructor, so every public field of a returned instance is
 * non-null.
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

import com.zenvitec.buzzbenefit.buzznative.BuzzMediaView;
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView;
import com.skt.logii.ui.customview.CustomCtaView;
import com.skt.logii.widget.R;

public final class AlimbangAdBuzzBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; it is not one of the looked-up children and
   * gets no ID check of its own.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BuzzNativeAdView adBuzz;

  @NonNull
  public final LinearLayout adFail;

  @NonNull
  public final ImageView adIconFail;

  @NonNull
  public final ImageView adIconImage;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView bodyFail;

  /**
   * Resolved from R.id.calltoaction_, just as descriptionText and titleText below come from
   * descriptionTextView and titleTextView, so renaming a field here does not change which layout
   * ID it reads.
   */
  @NonNull
  public final TextView callToAction;

  @NonNull
  public final CustomCtaView ctaView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headlineFail;

  @NonNull
  public final ImageView iconAd;

  @NonNull
  public final ImageView iconAdFail;

  @NonNull
  public final BuzzMediaView mediaView;

  @NonNull
  public final TextView storeFail;

  @NonNull
  public final TextView titleText;

  private AlimbangAdBuzzBinding(@NonNull LinearLayout root, @NonNull BuzzNativeAdView adBuzz,
      @NonNull LinearLayout adFail, @NonNull ImageView adIconFail, @NonNull ImageView adIconImage,
      @NonNull TextView advertiser, @NonNull TextView bodyFail, @NonNull TextView callToAction,
      @NonNull CustomCtaView ctaView, @NonNull TextView descriptionText,
      @NonNull TextView headlineFail, @NonNull ImageView iconAd, @NonNull ImageView iconAdFail,
      @NonNull BuzzMediaView mediaView, @NonNull TextView storeFail, @NonNull TextView titleText) {
    this.root = root;
    this.adBuzz = adBuzz;
    this.adFail = adFail;
    this.adIconFail = adIconFail;
    this.adIconImage = adIconImage;
    this.advertiser = advertiser;
    this.bodyFail = bodyFail;
    this.callToAction = callToAction;
    this.ctaView = ctaView;
    this.descriptionText = descriptionText;
    this.headlineFail = headlineFail;
    this.iconAd = iconAd;
    this.iconAdFail = iconAdFail;
    this.mediaView = mediaView;
    this.storeFail = storeFail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passing false to the inflater still lets a non-null parent supply layout parameters for the
   * new root without attaching it. The root is added by hand only when attachToParent is true, so
   * a true flag needs a non-null parent. The result always goes through bind, so a layout missing
   * a required child throws here.
   */
  @NonNull
  public static AlimbangAdBuzzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alimbang_item_ad_buzz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlimbangAdBuzzBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Each lookup stores its ID in id before searching, so after a break id still holds the
    // failing ID; with ad_fail absent, for example, the message ends in <package>:id/ad_fail.
    // Lookups run in field order, so when several children are missing only the first is reported.
    missingId: {
      id = R.id.ad_buzz;
      // findChildViewById searches below rootView, not rootView itself, and its generic result
      // takes the local variable's type, so a view with this ID of another class fails with
      // ClassCastException rather than the missing-view error.
      BuzzNativeAdView adBuzz = ViewBindings.findChildViewById(rootView, id);
      if (adBuzz == null) {
        break missingId;
      }

      id = R.id.ad_fail;
      LinearLayout adFail = ViewBindings.findChildViewById(rootView, id);
      if (adFail == null) {
        break missingId;
      }

      id = R.id.ad_icon_fail;
      ImageView adIconFail = ViewBindings.findChildViewById(rootView, id);
      if (adIconFail == null) {
        break missingId;
      }

      id = R.id.ad_icon_image;
      ImageView adIconImage = ViewBindings.findChildViewById(rootView, id);
      if (adIconImage == null) {
        break missingId;
      }

      id = R.id.advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.body_fail;
      TextView bodyFail = ViewBindings.findChildViewById(rootView, id);
      if (bodyFail == null) {
        break missingId;
      }

      id = R.id.calltoaction_;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.ctaview;
      CustomCtaView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.headline_fail;
      TextView headlineFail = ViewBindings.findChildViewById(rootView, id);
      if (headlineFail == null) {
        break missingId;
      }

      id = R.id.icon_ad;
      ImageView iconAd = ViewBindings.findChildViewById(rootView, id);
      if (iconAd == null) {
        break missingId;
      }

      id = R.id.icon_ad_fail;
      ImageView iconAdFail = ViewBindings.findChildViewById(rootView, id);
      if (iconAdFail == null) {
        break missingId;
      }

      id = R.id.mediaView;
      BuzzMediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.store_fail;
      TextView storeFail = ViewBindings.findChildViewById(rootView, id);
      if (storeFail == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AlimbangAdBuzzBinding((LinearLayout) rootView, adBuzz, adFail, adIconFail,
          adIconImage, advertiser, bodyFail, callToAction, ctaView, descriptionText, headlineFail,
          iconAd, iconAdFail, mediaView, storeFail, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
