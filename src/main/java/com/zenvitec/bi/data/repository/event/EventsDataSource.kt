/*
 * Storage contract the repository uses for both its local and remote event sources.
 */
package com.zenvitec.bi.data.repository.event

import com.zenvitec.bi.data.model.EventData
import io.reactivex.Completable
import io.reactivex.Single

interface EventsDataSource {
    interface OnEventsSavedListener {
        fun onEventsSaved(events: Collection<EventData>)
        fun onFailure(throwable: Throwable)
    }

    fun getEvents(): Single<List<EventData>>

    fun getStaleEventsCount(): Single<Int>

    fun deleteStaleEvents(): Completable
    fun getEventsCount(): Single<Int>
    /**
     * Page size the repository uses to count upload and purge passes.
     */
    val eventQueryLimit: Int
    /**
     * Returns the events actually saved; the repository deletes exactly these locally.
     */
    fun saveEvents(events: Collection<EventData>): Single<Collection<EventData>>
    fun deleteEvents(events: Collection<EventData>): Completable
}
