package com.zenvitec.bi

import android.content.Context
import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.di.Injection

/**
 * Tracks events: each is stored on the device and sent in batches to the BI server.
 */
class BI(context: Context, config: BIConfig) {
    private val eventTracker = Injection(context.applicationContext, config.type, config).buildEventTracker()

    @JvmOverloads
    fun trackEvent(
        unitId: String?,
        type: String,
        event: String,
        attributes: Map<String, Any>? = null,
        createdAt: Long = System.currentTimeMillis(),
    ) {
        eventTracker.track(Event(unitId, type, event, attributes, createdAt))
    }
}
