/*
 * Function object that logs, at error level with the throwable attached, a failure to read the pop
 * activation modal remote config flag.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Logs remote config errors when checking pop activation enabled config.
 */
internal object PopActivationConfigErrorLogger : Function1<Throwable, Unit> {
    fun logPopActivationError(error: Throwable) {
        BuzzLog.e(
            "BenefitHubFragmentViewModel",
            "Failed to load remote config: BuzzBenefitPopActivationModalEnabled",
            error
        )
    }

    override fun invoke(p1: Throwable) {
        logPopActivationError(p1)
    }
}
