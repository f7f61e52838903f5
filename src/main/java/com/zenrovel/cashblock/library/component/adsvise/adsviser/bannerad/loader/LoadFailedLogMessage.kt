/*
 * Builds the log text for a failed native load, including the error message, which may be null.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import com.igaworks.ssp.SSPErrorCode

internal class LoadFailedLogMessage(private val error: SSPErrorCode?) : Function0<String> {
    override fun invoke(): String = StringBuilder().append("onNativeAdLoadFailed { error: ").append(error?.errorMessage).append(" }").toString()
}
