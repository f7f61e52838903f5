/*
 * Wraps the 320x480 interstitial native container layout, whose one required child is a
 * FrameLayout. inflate builds the layout without attaching it, adds it to the given parent only on
 * request, and calls bind. bind looks up that child and either returns an instance holding the
 * root and the child or throws.
 */
package com.zenrovel.adcash.platform.provider.admixer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrovel.adcash.platform.provider.admixer.R;

public final class AcbAdcashSspAdmixerContainerInterstitialNative320x480Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in every instance, because bind returns only after finding this child under the root.
   */
  @NonNull
  public final FrameLayout interstitialNativeContent;

  private AcbAdcashSspAdmixerContainerInterstitialNative320x480Binding(
      @NonNull RelativeLayout rootView, @NonNull FrameLayout interstitialNativeContent) {
    this.rootView = rootView;
    this.interstitialNativeContent = interstitialNativeContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcbAdcashSspAdmixerContainerInterstitialNative320x480Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcbAdcashSspAdmixerContainerInterstitialNative320x480Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.acb_adcash_ssp_admixer_container_interstitial_native_320x480, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcbAdcashSspAdmixerContainerInterstitialNative320x480Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.interstitial_native_content;
      FrameLayout interstitialNativeContent = ViewBindings.findChildViewById(rootView, id);
      if (interstitialNativeContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // RelativeLayout.
      return new AcbAdcashSspAdmixerContainerInterstitialNative320x480Binding((RelativeLayout) rootView,
          interstitialNativeContent);
    }
    // Reached only when the single lookup fails, so id still holds
    // R.id.interstitial_native_content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
