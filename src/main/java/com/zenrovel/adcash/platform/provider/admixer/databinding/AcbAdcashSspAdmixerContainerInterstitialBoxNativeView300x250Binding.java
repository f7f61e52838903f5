/*
 * Gives typed access to the views of the 300x250 interstitial box native layout. A caller either
 * passes an already inflated view to bind, or calls inflate. inflate inflates the layout
 * unattached, adds it to the parent only on request, and then hands the root to bind. bind
 * resolves six required children in a fixed order and stores them in public final fields, so every
 * field is non-null once an instance exists. A missing child aborts with an exception instead.
 */
package com.zenrovel.adcash.platform.provider.admixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.adcash.platform.provider.admixer.R;
import com.nasmedia.admixer.common.nativeads.NativeMainAdView;

public final class AcbAdcashSspAdmixerContainerInterstitialBoxNativeView300x250Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the incoming view to RelativeLayout, so a layout
   * whose root is another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView admixerBannerNativeAdvertiser;

  @NonNull
  public final Button admixerBannerNativeCta;

  @NonNull
  public final TextView admixerBannerNativeDescription;

  @NonNull
  public final ImageView admixerBannerNativeIcon;

  /**
   * The child lookup is generic, so if the element with this id is not a NativeMainAdView, the
   * assignment in bind throws ClassCastException rather than yielding null.
   */
  @NonNull
  public final NativeMainAdView admixerBannerNativeMain;

  @NonNull
  public final TextView admixerBannerNativeTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AcbAdcashSspAdmixerContainerInterstitialBoxNativeView300x250Binding(
      @NonNull RelativeLayout rootView, @NonNull TextView admixerBannerNativeAdvertiser,
      @NonNull Button admixerBannerNativeCta, @NonNull TextView admixerBannerNativeDescription,
      @NonNull ImageView admixerBannerNativeIcon, @NonNull NativeMainAdView admixerBannerNativeMain,
      @NonNull TextView admixerBannerNativeTitle) {
    this.rootView = rootView;
    this.admixerBannerNativeAdvertiser = admixerBannerNativeAdvertiser;
    this.admixerBannerNativeCta = admixerBannerNativeCta;
    this.admixerBannerNativeDescription = admixerBannerNativeDescription;
    this.admixerBannerNativeIcon = admixerBannerNativeIcon;
    this.admixerBannerNativeMain = admixerBannerNativeMain;
    this.admixerBannerNativeTitle = admixerBannerNativeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbAdcashSspAdmixerContainerInterstitialBoxNativeView300x250Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout params declared on the layout's root element are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbAdcashSspAdmixerContainerInterstitialBoxNativeView300x250Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so the parent only
    // supplies layout params here; attachToParent true with a null parent makes parent.addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.acb_adcash_ssp_admixer_container_interstitial_box_native_view_300x250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbAdcashSspAdmixerContainerInterstitialBoxNativeView300x250Binding bind(@NonNull
      View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported: if both the cta and the title are
      // absent, the block breaks at the cta check and the message names the cta id.
      id = R.id.admixer_banner_native_advertiser;
      TextView admixerBannerNativeAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (admixerBannerNativeAdvertiser == null) {
        break missingId;
      }

      id = R.id.admixer_banner_native_cta;
      Button admixerBannerNativeCta = ViewBindings.findChildViewById(rootView, id);
      if (admixerBannerNativeCta == null) {
        break missingId;
      }

      id = R.id.admixer_banner_native_description;
      TextView admixerBannerNativeDescription = ViewBindings.findChildViewById(rootView, id);
      if (admixerBannerNativeDescription == null) {
        break missingId;
      }

      id = R.id.admixer_banner_native_icon;
      ImageView admixerBannerNativeIcon = ViewBindings.findChildViewById(rootView, id);
      if (admixerBannerNativeIcon == null) {
        break missingId;
      }

      id = R.id.admixer_banner_native_main;
      NativeMainAdView admixerBannerNativeMain = ViewBindings.findChildViewById(rootView, id);
      if (admixerBannerNativeMain == null) {
        break missingId;
      }

      id = R.id.admixer_banner_native_title;
      TextView admixerBannerNativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (admixerBannerNativeTitle == null) {
        break missingId;
      }

      return new AcbAdcashSspAdmixerContainerInterstitialBoxNativeView300x250Binding((RelativeLayout) rootView,
          admixerBannerNativeAdvertiser, admixerBannerNativeCta, admixerBannerNativeDescription,
          admixerBannerNativeIcon, admixerBannerNativeMain, admixerBannerNativeTitle);
    }
    // getResourceName turns the numeric id back into its full package:id/entry name, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
