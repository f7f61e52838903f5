/*
 * Default error handler for the event pipeline, which logs any throwable at error level under
 * EventRepositoryImpl's tag.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.lib.BuzzLog

internal object EventProcessorErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logFailure(throwable)
    }

    private fun logFailure(throwable: Throwable) {
        BuzzLog.e(EventRepositoryImpl.TAG, "Event processing Fail: $throwable")
    }
}
