// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. A banner request reports that there is no ad to fill; an interstitial loads at once and,
// shown, closes as watched.
package com.zenvitec.buzzbanner

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenvitec.buzzbanner.databinding.BuzzBannerViewLayoutBinding

class BuzzBannerView(context: Context) : FrameLayout(context) {
    private val binding = BuzzBannerViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var config: BuzzBannerConfig? = null
    private var listener: BuzzBannerViewListener? = null

    fun setBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig) {
        config = buzzBannerConfig
        request()
    }

    fun setBuzzBannerViewListener(buzzBannerViewListener: BuzzBannerViewListener) {
        listener = buzzBannerViewListener
        request()
    }

    private fun request() {
        val placementId = config?.placementId ?: return
        binding.bannerAdView.load(placementId) { listener?.onFailed(AdError("No ad to fill for $placementId")) }
    }

    fun onResume() = Unit

    fun onPause() = Unit

    fun onDestroy() = Unit
}
