/*
 * Wraps debug logging of an auto loading failure as a Function1, so it can be passed directly as
 * an error callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Logs auto loading errors for debugging.
 */
internal object AutoLoadingErrorLogger : Function1<Throwable, Unit> {
    fun logAutoLoadingError(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "tryAutoLoading error: $error")
    }

    override fun invoke(p1: Throwable) {
        logAutoLoadingError(p1)
    }
}
