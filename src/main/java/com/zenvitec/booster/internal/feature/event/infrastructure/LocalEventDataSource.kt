/*
 * Stores, reads and prunes events in a local database through the DAO from EventDatabase, turning
 * each Event into its local DTO on the way in and back into a model on the way out. Bulk reads are
 * capped at MAX_EVENTS_COUNT, and deleteExpired drops rows older than a day.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class LocalEventDataSource(private val eventDatabase: EventDatabase) {
    /**
     * Looked up from the database again on every access instead of being cached.
     */
    private val eventDao: EventDao
        get() = eventDatabase.eventDao()

    fun insertEvents(events: Collection<Event>): Completable {
        return eventDao.insertEvent(events.map { it.toLocalDto() })
    }

    fun fetchEvents(): Single<List<Event>> {
        return eventDao.fetchEvents(MAX_EVENTS_COUNT).flatMap {
            Observable.fromIterable(it)
                .map(EventLocalDto::toModel)
                .toList()
        }
    }

    fun fetchEvent(): Maybe<Event> {
        // The emitted model keeps the old timestamp, because Maybe.just wraps the row as read
        // before the copy; if no row exists, nothing is written and the Maybe completes empty.
        return eventDao.fetchEvent()
            .flatMap {
                // Store the event again with the current time as its timestamp before emitting it.
                eventDao.insertEvent(listOf(it.copy(timestamp = System.currentTimeMillis())))
                    .andThen(Maybe.just(it))
            }
            .map(EventLocalDto::toModel)
    }

    fun fetchEventCount(): Single<Int> {
        return eventDao.fetchEventCount()
    }

    fun deleteExpired(): Completable {
        // For example, at now = 100,000,000 ms the cutoff is 13,600,000 ms.
        val expiredTimeMills = System.currentTimeMillis() - EXPIRED_TIME_MILLISECONDS
        return eventDao.deleteUntil(expiredTimeMills)
    }

    fun deleteEvents(events: Collection<Event>): Completable {
        return eventDao.deleteEvents(events.map { it.id })
    }

    companion object {
        /**
         * 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an Int.
         */
        const val EXPIRED_TIME_MILLISECONDS = 24 * 60 * 60 * 1000 // 24h
        const val MAX_EVENTS_COUNT = 300
    }
}
