// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. It serves no ad: every request reports that there is none to fill.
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
        listener.onFailed(AdError("No ad to fill for $placementId"))
    }

    fun onResume() = Unit

    fun onPause() = Unit

    fun onDestroy() = Unit
}
