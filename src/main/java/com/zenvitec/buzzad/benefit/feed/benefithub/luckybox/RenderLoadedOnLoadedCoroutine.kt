package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.whenResumed
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper

/**
 * The interstitial is shown only once the activity is resumed, never while it is paused.
 */
internal suspend fun LuckyBoxActivity.renderLoadedOnLoadedCoroutine(wrapper: BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper) = whenResumed {
    renderLoadedShowInterstitialCoroutine(wrapper)
}
