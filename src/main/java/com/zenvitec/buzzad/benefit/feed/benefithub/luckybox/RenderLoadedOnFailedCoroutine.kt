package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.whenResumed
import com.zenvitec.buzzbanner.AdError

/**
 * Suspends until the activity is resumed, so failures render only while visible.
 */
internal suspend fun LuckyBoxActivity.renderLoadedOnFailedCoroutine(adError: AdError) = whenResumed {
    renderFailedAd(adError)
}
