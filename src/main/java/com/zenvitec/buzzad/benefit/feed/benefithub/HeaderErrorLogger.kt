/*
 * Logs failures of the header-enabled lookup under the fragment's tag. Because it is a function
 * object, it can be passed directly as an error callback.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

internal object HeaderErrorLogger : (Throwable) -> Unit {
    fun logError(e: Throwable) {
        BuzzLog.e("BenefitHubFragment", "getBuzzBenefitHeaderEnabled error", e)
    }

    override fun invoke(e: Throwable) {
        logError(e)
    }
}
