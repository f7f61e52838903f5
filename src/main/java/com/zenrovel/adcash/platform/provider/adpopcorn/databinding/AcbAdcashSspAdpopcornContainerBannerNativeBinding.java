/*
 * Wraps the layout acb_adcash_ssp_adpopcorn_container_banner_native, whose root is itself an
 * AdPopcornSSPNativeAd, so the binding needs no child lookups. The inflate methods pass the
 * inflated root to bind, which casts it and exposes it both as the root and as sspNativeAdview.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrovel.adcash.platform.provider.adpopcorn.R;
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;

import androidx.viewbinding.ViewBinding;

public final class AcbAdcashSspAdpopcornContainerBannerNativeBinding implements ViewBinding {
  @NonNull
  private final AdPopcornSSPNativeAd rootView;

  /**
   * The same object as rootView; bind passes the one cast root for both.
   */
  @NonNull
  public final AdPopcornSSPNativeAd sspNativeAdview;

  private AcbAdcashSspAdpopcornContainerBannerNativeBinding(
      @NonNull AdPopcornSSPNativeAd rootView, @NonNull AdPopcornSSPNativeAd sspNativeAdview) {
    this.rootView = rootView;
    this.sspNativeAdview = sspNativeAdview;
  }

  @Override
  @NonNull
  public AdPopcornSSPNativeAd getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbAdcashSspAdpopcornContainerBannerNativeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes yield no layout params; the caller adds the
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbAdcashSspAdpopcornContainerBannerNativeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.acb_adcash_ssp_adpopcorn_container_banner_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbAdcashSspAdpopcornContainerBannerNativeBinding bind(@NonNull View rootView) {
    // Reports a null root by name instead of failing later inside the cast or constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is any other view type.
    AdPopcornSSPNativeAd sspNativeAdview = (AdPopcornSSPNativeAd) rootView;
    return new AcbAdcashSspAdpopcornContainerBannerNativeBinding((AdPopcornSSPNativeAd) rootView,
        sspNativeAdview);
  }
}
