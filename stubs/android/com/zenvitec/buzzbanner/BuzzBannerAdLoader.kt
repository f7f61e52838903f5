// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. A banner request reports that there is no ad to fill; an interstitial loads at once and,
// shown, closes as watched.
package com.zenvitec.buzzbanner

import android.content.Context
import android.view.View

class BuzzBannerAdLoader(
    private val context: Context,
    private val placementId: String,
    private val bannerSize: BuzzBanner.BannerSize,
    private val listener: BuzzBannerAdLoaderListener,
) {
    interface BuzzBannerAdLoaderListener {
        fun onClicked()

        fun onFailed(error: AdError)

        fun onLoaded(adView: View, size: BuzzBanner.BannerSize)
    }

    fun requestAd() {
        listener.onFailed(AdError("No ad to fill for $placementId"))
    }

    fun onResume() = Unit

    fun onPause() = Unit

    fun onDestroy() = Unit
}
