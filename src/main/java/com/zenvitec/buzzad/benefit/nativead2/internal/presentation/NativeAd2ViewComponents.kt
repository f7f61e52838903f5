/*
 * Collects the app's views for one native ad and binds ads into them through a binder built once.
 * A bind first attaches the view model and overlay, then fills the views and shows the sponsored
 * layout; dispose unbinds and clears the ad from the ad view.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzbenefit.BuzzCtaView
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView

/**
 * The app's views for one native ad, as BuzzNativeViewBinder collected them.
 */
internal class NativeAd2ViewComponents(
    nativeAdView: BuzzNativeAdView,
    mediaView: BuzzMediaViewInternal,
    ctaView: BuzzCtaView,
    titleTextView: TextView,
    descriptionTextView: TextView,
    iconImageView: ImageView,
    private val nativeOverlayViewLayout: ViewGroup?,
    private val sponsoredLayout: ViewGroup?,
) {
    val buzzNativeAdView: BuzzNativeAdView = nativeAdView

    /**
     * Built once from the constructor's views and reused for every bind.
     */
    private val binder =
        NativeAdViewBinder.Builder(nativeAdView, mediaView)
            .titleTextView(titleTextView)
            .descriptionTextView(descriptionTextView)
            .iconImageView(iconImageView)
            .ctaView(ctaView)
            .build()

    fun bindNativeAd(nativeAd: NativeAd, viewModel: NativeAd2ViewModel) {
        buzzNativeAdView.setViewModel(viewModel)
        buzzNativeAdView.setNativeOverlay(nativeOverlayViewLayout)
        binder.bind(nativeAd)
        // Shown on bind and not hidden again on unbind or dispose.
        sponsoredLayout?.visibility = View.VISIBLE
    }

    fun unbindNativeAd(nativeAd: NativeAd) {
        binder.unbind()
    }

    fun dispose() {
        binder.unbind()
        // Unlike unbindNativeAd, dispose also clears the ad held by the ad view.
        buzzNativeAdView.setNativeAd(null)
    }
}
