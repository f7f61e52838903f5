/*
 * Wraps the SDK interstitial loader so that callers work with mediator types. The constructor
 * builds a BuzzBannerInterstitialAdLoader only when BuzzBannerWrapper reports integration. It
 * relays each SDK callback to the caller's listener, and on load it wraps the executor and maps
 * the ad type. The lifecycle methods and requestAd forward to the loader when it exists; otherwise
 * lifecycle calls do nothing and requestAd logs a warning. show can be reached only through the
 * executor handed to onLoaded.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner.interstitial

import android.app.Activity
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.interstitial.BuzzBannerInterstitialAdLoader
import com.zenvitec.buzzbanner.interstitial.BuzzBannerInterstitialAdType
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog

class BuzzBannerInterstitialAdLoaderWrapper(
    ownerActivity: Activity,
    placementId: String,
    listener: BuzzBannerInterstitialListener,
) {
    /**
     * Null when BuzzBanner isn't integrated, and it stays null, since only the init block assigns
     * it.
     */
    private var adLoader: BuzzBannerInterstitialAdLoader? = null

    init {
        // Checked once at construction, so integration that changes later has no effect on this
        // instance.
        if (BuzzBannerWrapper.isIntegrated()) {
            adLoader =
                BuzzBannerInterstitialAdLoader(
                    ownerActivity,
                    placementId,
                    object : BuzzBannerInterstitialAdLoader.BuzzBannerInterstitialListener {
                        override fun onClicked() {
                            listener.onClicked()
                        }

                        override fun onClosed(completed: Boolean) {
                            listener.onClosed(completed)
                        }

                        // AdError passes through unchanged as the SDK type.
                        override fun onFailed(error: AdError) {
                            listener.onFailed(error)
                        }

                        override fun onLoaded(
                            executor: BuzzBannerInterstitialAdLoader.BuzzBannerInterstitialExecutor,
                            adType: BuzzBannerInterstitialAdType,
                        ) {
                            // The SDK executor is wrapped in this class's inner executor, and the
                            // ad type is mapped, for example SDK INTERSTITIAL_VIDEO to wrapper
                            // INTERSTITIAL_VIDEO.
                            listener.onLoaded(
                                BuzzBannerInterstitialExecutorWrapper(executor),
                                BuzzBannerInterstitialAdTypeWrapper.map(adType),
                            )
                        }

                        override fun onOpened() {
                            listener.onOpened()
                        }
                    },
                )
        } else {
            BuzzLog.w(
                TAG,
                "BuzzBannerInterstitialAdLoader init failed. BuzzBanner is not integrated.",
            )
        }
    }

    fun onDestroy() {
        adLoader?.onDestroy()
    }

    fun onPause() {
        adLoader?.onPause()
    }

    fun onResume() {
        adLoader?.onResume()
    }

    /**
     * Without a loader, no listener callback fires, not even onFailed; only a warning is logged.
     */
    fun requestAd() {
        if (adLoader != null) {
            adLoader?.requestAd()
        } else {
            BuzzLog.w(
                TAG,
                "requestAd failed. BuzzBannerInterstitialAdLoader is not initialized.",
            )
        }
    }

    interface BuzzBannerInterstitialListener {
        fun onClicked()

        fun onClosed(completed: Boolean)

        fun onFailed(error: AdError)

        fun onLoaded(
            executor: BuzzBannerInterstitialExecutorWrapper,
            adType: BuzzBannerInterstitialAdTypeWrapper,
        )

        fun onOpened()
    }

    /**
     * As an inner class it holds a reference to the enclosing loader wrapper; show calls the SDK
     * executor directly.
     */
    inner class BuzzBannerInterstitialExecutorWrapper(
        val executor: BuzzBannerInterstitialAdLoader.BuzzBannerInterstitialExecutor,
    ) {
        fun show() {
            executor.show()
        }
    }

    companion object {
        /**
         * Tag used for the BuzzLog warnings in this class.
         */
        const val TAG = "BuzzBannerInterstitialAdLoaderWrapper"
    }
}
