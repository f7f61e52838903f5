/*
 * Holds typed references to the views of the native ad list item layout, whose root is a
 * LinearLayout. The static inflate method creates that layout, optionally adds it to a parent, and
 * hands the root to bind. bind looks up thirteen child views by id in a fixed order and passes
 * them, with the root, to the private constructor. Callers then use the public final fields, and
 * getRoot for the root. Fields with a Fail suffix are bound from ids ending in _fail, next to
 * their counterparts without it.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.skt.logii.widget.R;

public final class AdGoogleItemBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, it is non-null once an instance exists, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final LinearLayout adFail;

  @NonNull
  public final NativeAdView adGoogle;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adIconFail;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView bodyFail;

  @NonNull
  public final TextView calltoaction;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView headlineFail;

  @NonNull
  public final ImageView iconAd;

  @NonNull
  public final ImageView iconAdFail;

  @NonNull
  public final TextView storeFail;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AdGoogleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adFail,
      @NonNull NativeAdView adGoogle, @NonNull ImageView adIcon, @NonNull ImageView adIconFail,
      @NonNull TextView advertiser, @NonNull TextView body, @NonNull TextView bodyFail,
      @NonNull TextView calltoaction, @NonNull TextView headline, @NonNull TextView headlineFail,
      @NonNull ImageView iconAd, @NonNull ImageView iconAdFail, @NonNull TextView storeFail) {
    this.rootView = rootView;
    this.adFail = adFail;
    this.adGoogle = adGoogle;
    this.adIcon = adIcon;
    this.adIconFail = adIconFail;
    this.advertiser = advertiser;
    this.body = body;
    this.bodyFail = bodyFail;
    this.calltoaction = calltoaction;
    this.headline = headline;
    this.headlineFail = headlineFail;
    this.iconAd = iconAd;
    this.iconAdFail = iconAdFail;
    this.storeFail = storeFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so the call returns the layout's own root rather than the
   * parent, and that root is what bind expects. A non-null parent still supplies layout params.
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   * This class has no overload without a parent.
   */
  @NonNull
  public static AdGoogleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alimbang_item_ad_google, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so a failed lookup leaves id naming exactly that view.
   * For example, if ad_fail and ad_google resolve but ad_icon does not, the message carries
   * ad_icon's resource name and later ids are never searched. The final cast needs rootView to be
   * a LinearLayout, or ClassCastException is thrown after all lookups pass.
   */
  @NonNull
  public static AdGoogleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_fail;
      LinearLayout adFail = ViewBindings.findChildViewById(rootView, id);
      if (adFail == null) {
        break missingId;
      }

      id = R.id.ad_google;
      NativeAdView adGoogle = ViewBindings.findChildViewById(rootView, id);
      if (adGoogle == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_icon_fail;
      ImageView adIconFail = ViewBindings.findChildViewById(rootView, id);
      if (adIconFail == null) {
        break missingId;
      }

      id = R.id.advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_fail;
      TextView bodyFail = ViewBindings.findChildViewById(rootView, id);
      if (bodyFail == null) {
        break missingId;
      }

      id = R.id.calltoaction;
      TextView calltoaction = ViewBindings.findChildViewById(rootView, id);
      if (calltoaction == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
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

      id = R.id.store_fail;
      TextView storeFail = ViewBindings.findChildViewById(rootView, id);
      if (storeFail == null) {
        break missingId;
      }

      return new AdGoogleItemBinding((LinearLayout) rootView, adFail, adGoogle, adIcon, adIconFail,
          advertiser, body, bodyFail, calltoaction, headline, headlineFail, iconAd, iconAdFail,
          storeFail);
    }
    // Reached only by a break. getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
