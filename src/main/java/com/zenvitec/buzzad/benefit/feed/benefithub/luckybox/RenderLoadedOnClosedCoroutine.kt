package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.withResumed

/**
 * Runs once resumed, then resets the interstitial index after the video closes.
 */
internal suspend fun LuckyBoxActivity.renderLoadedOnClosedCoroutine() = withResumed {
    viewModel.closeVideoAd()
    interstitialIndex = 0
}
