package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.view.View
import com.zenvitec.buzzsdkmediator.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewListener
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper

/**
 * Hides the banner on failure and shows it on load, so a failed slot takes no layout space.
 */
internal class BannerViewVisibilityListener(
    private val bannerView: BuzzBannerViewWrapper
): BuzzBannerViewListener {
    override fun onFailed(adError: AdError) {
        bannerView.visibility = View.GONE
    }

    override fun onLoaded() {
        bannerView.visibility = View.VISIBLE
    }

    /**
     * Clicks need no visibility change.
     */
    override fun onClicked() {
    }
}
