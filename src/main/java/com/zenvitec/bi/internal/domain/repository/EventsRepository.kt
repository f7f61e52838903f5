/*
 * Declares where tracked events are handed off to be kept.
 */
package com.zenvitec.bi.internal.domain.repository

import com.zenvitec.bi.internal.data.model.event.Event

internal interface EventsRepository {
    fun saveEvent(event: Event)
}
