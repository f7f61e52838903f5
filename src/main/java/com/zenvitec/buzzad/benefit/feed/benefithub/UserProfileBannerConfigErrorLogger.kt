package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Logs remote config errors when checking the profile banner toggle.
 */
internal object UserProfileBannerConfigErrorLogger : Function1<Throwable, Unit> {
    /**
     * Logged at error level with the throwable; nothing is rethrown.
     */
    fun logRemoteConfigError(error: Throwable) {
        BuzzLog.e(
            "BenefitHubFragmentViewModel",
            "Failed to load remote config: BuzzBenefitUserProfileBannerEnabled",
            error
        )
    }

    override fun invoke(p1: Throwable) {
        logRemoteConfigError(p1)
    }
}
