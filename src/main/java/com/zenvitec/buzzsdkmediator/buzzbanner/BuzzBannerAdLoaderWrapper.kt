/*
 * Puts the banner module's ad loader behind mediator types. The constructor builds the module
 * loader right away, converting the mediator size to the module size and wrapping the caller's
 * listener. Module callbacks come back through an adapter that rebuilds errors as mediator AdError
 * and converts the delivered size back. Lifecycle calls and requestAd go straight to this one
 * loader, so the owner should forward its pause, resume and destroy calls to it.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import android.view.View
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerAdLoader
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper.BannerSize

/**
 * Wrapper class of [BuzzBannerAdLoader]
 */
class BuzzBannerAdLoaderWrapper(
    context: Context,
    placementId: String,
    bannerSize: BannerSize,
    listener: BuzzBannerAdLoaderListener,
) {
    /**
     * Callbacks the caller implements; they receive only mediator types, never module types.
     */
    interface BuzzBannerAdLoaderListener {
        fun onClicked()

        fun onFailed(error: AdError)

        fun onLoaded(
            adView: View,
            size: BannerSize,
        )
    }

    /**
     * The loader is created during construction, so the banner module classes must be loadable
     * before this wrapper is instantiated.
     */
    private val adLoader =
        BuzzBannerAdLoader(
            context = context,
            placementId = placementId,
            bannerSize = BannerSize.convertToBuzzBannerModuleSize(bannerSize),
            listener =
                object : BuzzBannerAdLoader.BuzzBannerAdLoaderListener {
                    override fun onClicked() {
                        listener.onClicked()
                    }

                    override fun onFailed(error: com.zenvitec.buzzbanner.AdError) {
                        listener.onFailed(AdError(error.errorMessage))
                    }

                    override fun onLoaded(
                        adView: View,
                        size: BuzzBanner.BannerSize,
                    ) {
                        listener.onLoaded(
                            adView,
                            BannerSize.convertToBuzzSdkMediatorSize(size),
                        )
                    }
                },
        )

    fun onDestroy() {
        adLoader.onDestroy()
    }

    fun onPause() {
        adLoader.onPause()
    }

    fun onResume() {
        adLoader.onResume()
    }

    fun requestAd() {
        adLoader.requestAd()
    }

    companion object
}
