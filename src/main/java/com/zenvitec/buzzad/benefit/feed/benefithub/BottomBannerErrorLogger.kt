package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Logs errors when loading the bottom banner placement id fails.
 */
internal object BottomBannerErrorLogger : Function1<Throwable, Unit> {
    /**
     * Logged at error level with the throwable attached; the failure is not propagated.
     */
    fun logBottomBannerError(error: Throwable) {
        BuzzLog.e("BenefitHubFragmentViewModel", "Failed to load FeedBottomBannerPlacementId", error)
    }

    override fun invoke(p1: Throwable) {
        logBottomBannerError(p1)
    }
}
