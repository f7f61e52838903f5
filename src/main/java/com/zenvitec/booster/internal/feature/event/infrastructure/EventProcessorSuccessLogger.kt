/*
 * Default success handler for the event pipeline, which logs each processed event at debug level
 * under EventRepositoryImpl's tag.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.lib.BuzzLog

internal object EventProcessorSuccessLogger : (Event) -> Unit {
    override fun invoke(event: Event) {
        logSuccess(event)
    }

    private fun logSuccess(event: Event) {
        BuzzLog.d(EventRepositoryImpl.TAG, "Event processing Success $event")
    }
}
