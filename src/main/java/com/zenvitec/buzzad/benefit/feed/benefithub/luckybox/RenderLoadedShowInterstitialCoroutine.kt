package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper

/**
 * Shows at once with no lifecycle check; the on-loaded path calls it only while resumed.
 */
internal fun renderLoadedShowInterstitialCoroutine(wrapper: BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper) {
    wrapper.show()
}
