// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. A banner request reports that there is no ad to fill; an interstitial loads at once and,
// shown, closes as watched (a placement in `unfilled` answers no fill).
package com.zenvitec.buzzbanner.interstitial

import android.app.Activity
import com.zenvitec.buzzbanner.AdError

class BuzzBannerInterstitialAdLoader(
    private val ownerActivity: Activity,
    private val placementId: String,
    private val listener: BuzzBannerInterstitialListener,
) {
    interface BuzzBannerInterstitialExecutor {
        fun show()
    }

    interface BuzzBannerInterstitialListener {
        fun onClicked()

        fun onClosed(completed: Boolean)

        fun onFailed(error: AdError)

        fun onLoaded(executor: BuzzBannerInterstitialExecutor, adType: BuzzBannerInterstitialAdType)

        fun onOpened()
    }

    fun requestAd() {
        if (placementId in unfilled) {
            listener.onFailed(AdError("No ad to fill for $placementId"))
            return
        }
        val executor =
            object : BuzzBannerInterstitialExecutor {
                override fun show() {
                    listener.onOpened()
                    listener.onClosed(true)
                }
            }
        listener.onLoaded(executor, BuzzBannerInterstitialAdType.INTERSTITIAL_VIDEO)
    }

    fun onResume() = Unit

    fun onPause() = Unit

    fun onDestroy() = Unit

    companion object {
        /** Placements that answer no fill; only a test's own call adds one. */
        val unfilled = mutableSetOf<String>()
    }
}
