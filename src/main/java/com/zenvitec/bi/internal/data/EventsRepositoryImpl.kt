/*
 * Buffers analytics events in local storage and uploads them to a remote source in batches.
 * saveEvent maps and stores each event on a single-thread dispatcher, then signals a shared flow.
 * The collector started in init runs one sync at startup, then counts signals and triggers
 * syncEvents after 50 events or ten minutes. Running everything on one thread serializes saving,
 * counting and syncing, so the counter and timestamp are shared without locks.
 */
package com.zenvitec.bi.internal.data

import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.data.model.mapper.EventDtoMapper
import com.zenvitec.bi.internal.data.model.mapper.EventEntityMapper
import com.zenvitec.bi.internal.data.source.event.EventsLocalDataSource
import com.zenvitec.bi.internal.data.source.event.EventsRemoteDataSource
import com.zenvitec.bi.internal.domain.repository.EventsRepository
import com.zenvitec.lib.BuzzLog
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class EventsRepositoryImpl(
    private val appId: String,
    private val localEventsDataSource: EventsLocalDataSource,
    private val remoteEventsDataSource: EventsRemoteDataSource,
    private val eventEntityMapper: EventEntityMapper,
    private val eventDTOMapper: EventDtoMapper,
    private val networkBlocker: NetworkBlocker,
) : EventsRepository {
    enum class EventType {
        SaveEvent
    }

    /**
     * With no replay or buffer, emit suspends until the collector takes the value, and a value
     * emitted with no active collector is dropped.
     */
    private val eventFlow = MutableSharedFlow<EventType>()

    // Single-threaded dispatcher; each launch gets its own CoroutineScope
    private val dispatcher = Executors.newFixedThreadPool(1).asCoroutineDispatcher()

    private val types = mutableListOf<EventType>()
    /**
     * The ten-minute window is first measured from construction, not from the first event.
     */
    private var lastSyncTime = System.currentTimeMillis()

    init {
        // If subscribing throws, the error is logged and collection ends.
        CoroutineScope(dispatcher).launch {
            try {
                subscribeEventProcessor()
            } catch (e: Exception) {
                BuzzLog.e(TAG, "subscribeEventProcessor error: $e")
            }
        }
    }

    override fun saveEvent(event: Event) {
        CoroutineScope(dispatcher).launch {
            eventEntityMapper.transform(event)?.let {
                localEventsDataSource.saveEvents(listOf(it))
            }
            // This runs after the local save so a triggered sync can see the new row, and it runs
            // even when mapping returned null.
            eventFlow.emit(EventType.SaveEvent)
        }
    }

    private suspend fun syncEvents() {
        // While blocked, stored events are neither pruned nor uploaded.
        if (networkBlocker.isBlocked()) return

        val staleEventsCount = localEventsDataSource.getStaleEventsCount()
        deleteStaleEvent(staleEventsCount)

        val eventsCount = localEventsDataSource.getEventsCount()
        if (eventsCount > 0) {
            // For example, 120 stored events with a limit of 50 give ceil(2.4) = 3 batches.
            val syncCount = ceil(eventsCount / localEventsDataSource.eventQueryLimit.toDouble()).toInt()

            repeat(syncCount) {
                val eventEntities = localEventsDataSource.getEvents()
                val eventDtos = eventEntities.mapNotNull {
                    eventDTOMapper.transform(it)
                }
                val savedEvents = remoteEventsDataSource.saveEvents(
                    appId = appId,
                    events = eventDtos,
                )
                // An empty response keeps the batch stored for a later sync.
                if (savedEvents.isNotEmpty()) {
                    localEventsDataSource.deleteEvents(eventEntities)
                }
            }
        }
    }

    private suspend fun subscribeEventProcessor() {
        BuzzLog.d(TAG, "subscribeEventProcessor")
        syncEvents()
        eventFlow.collect(EventTypeCollector())
    }

    suspend fun deleteStaleEvent(staleEventsCount: Int) {
        val limit = localEventsDataSource.eventQueryLimit
        // This is ceiling division, so 250 stale events with a limit of 100 give 2 + 1 = 3 delete
        // calls, and 0 gives none.
        val deleteCount = (staleEventsCount / limit) + if (staleEventsCount % limit != 0) 1 else 0
        repeat(deleteCount) {
            localEventsDataSource.deleteStaleEvents()
        }
    }

    private inner class EventTypeCollector : FlowCollector<EventType> {
        private suspend fun processEvent(eventType: EventType) {
            types.add(eventType)

            // The time threshold is checked only when an event arrives.
            if (types.size >= SYNC_COUNT_THRESHOLD ||
                System.currentTimeMillis() - lastSyncTime >= SYNC_TIME_THRESHOLD
            ) {
                syncEvents()
                // The counter resets even when the sync returned early or kept events.
                types.clear()
                lastSyncTime = System.currentTimeMillis()
            }
        }

        override suspend fun emit(value: EventType) {
            processEvent(value)
        }
    }

    companion object {
        private const val TAG = "EventsRepositoryImpl"

        private const val SYNC_COUNT_THRESHOLD = 50
        private const val SYNC_TIME_THRESHOLD = 10 * 60 * 1000L
    }
}
