/*
 * Declares local storage for event entities. It can save, read, count and delete events, and it
 * counts and purges stale events separately.
 */
package com.zenvitec.bi.internal.data.source.event

import com.zenvitec.bi.internal.data.model.event.EventEntity

internal interface EventsLocalDataSource {
    val eventQueryLimit: Int

    suspend fun saveEvents(events: Collection<EventEntity>): Collection<EventEntity>

    suspend fun getEvents(): Collection<EventEntity>

    suspend fun getEventsCount(): Int

    suspend fun getStaleEventsCount(): Int

    suspend fun deleteEvents(events: Collection<EventEntity>)

    suspend fun deleteStaleEvents()
}
