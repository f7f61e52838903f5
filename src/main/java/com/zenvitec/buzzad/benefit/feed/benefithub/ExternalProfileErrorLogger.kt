/*
 * Function object that writes a failed external profile lookup to the debug log, for use as an
 * error callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object ExternalProfileErrorLogger : Function1<Throwable, Unit> {
    internal fun logError(error: Throwable) {
        BuzzLog.d("BenefitHubFragmentViewModel", "Fail to get externalProfile: $error")
    }

    override fun invoke(p1: Throwable) {
        logError(p1)
    }
}
