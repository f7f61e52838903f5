/*
 * Backs local event storage with the DAO. A cutoff of now minus three days splits current rows
 * from stale ones, and a 300-row cap applies to reads and stale deletes. Saving passes events
 * through the event filter before inserting them.
 */
package com.zenvitec.bi.internal.data.source.event.local

import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.event.EventEntity
import com.zenvitec.bi.internal.data.source.event.EventsLocalDataSource

internal class EventsLocalDataSourceImpl(private val dao: EventsDao, private val eventFilter: EventFilter) :
    EventsLocalDataSource {

    override suspend fun saveEvents(events: Collection<EventEntity>): Collection<EventEntity> {
        dao.insertEvent(eventFilter.filterOut(events))
        // Returns the whole input, not only what filterOut handed to the insert.
        return events
    }

    override val eventQueryLimit: Int
        get() = MAX_EVENTS_COUNT

    // Events older than three days (259200000 ms) count as stale.
    override suspend fun getEvents(): Collection<EventEntity> {
        // Each call computes its own cutoff, so a count and a read taken moments apart can
        // disagree about rows near the boundary.
        return dao.getEvents(
            System.currentTimeMillis() - 259200000L,
            MAX_EVENTS_COUNT
        )
    }

    override suspend fun getEventsCount(): Int {
        return dao.getEventsCount(
            System.currentTimeMillis() - 259200000L,
        )
    }

    override suspend fun getStaleEventsCount(): Int {
        return dao.getStaleEventsCount(
            System.currentTimeMillis() - 259200000L,
        )
    }

    override suspend fun deleteEvents(events: Collection<EventEntity>) {
        // Deletion matches on id alone, so the other fields of the given entities are ignored.
        dao.deleteEvents(events.map { it.id })
    }

    override suspend fun deleteStaleEvents() {
        // Removes at most 300 stale rows per call; for example, 700 stale rows take three calls to
        // clear.
        dao.deleteStaleEvents(
            System.currentTimeMillis() - 259200000L,
            eventQueryLimit,
        )
    }

    companion object {
        const val TAG = "EventsLocalDataSource"
        const val MAX_EVENTS_COUNT: Int = 300
    }
}
