/*
 * Error path for the roulette availability check: it logs the error message and answers the
 * caller's callback with false, so the caller still gets a verdict.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Handles roulette availability check errors.
 */
internal class RouletteAvailabilityErrorCallback(
    private val callback: Function1<Boolean, Unit>
) : Function1<Throwable, Unit> {
    fun logRouletteError(error: Throwable) {
        BuzzLog.d(
            "BenefitHubFragmentViewModel",
            "checkRouletteAvailability fail with error = ${error.message}"
        )
        callback.invoke(false)
    }

    override fun invoke(p1: Throwable) {
        logRouletteError(p1)
    }
}
