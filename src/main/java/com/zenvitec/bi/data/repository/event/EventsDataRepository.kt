/*
 * Stores analytics events locally and uploads them in batches. saveEvent maps an event, writes it
 * locally on a single-thread pool and then signals a processor. The processor buffers those
 * signals for a sync period or up to 200 signals, skips the round while the network is blocked,
 * purges stale events, then uploads events page by page. Only events the remote source returns as
 * saved are deleted locally, and every step turns errors into empty results.
 */
package com.zenvitec.bi.data.repository.event

import android.text.format.DateUtils
import com.zenvitec.bi.data.model.mapper.EventDataEntityMapper
import com.zenvitec.bi.data.repository.app.AppInfoHolder
import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.bi.domain.EventsRepository
import com.zenvitec.bi.entity.Event
import com.zenvitec.lib.BuzzLog
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class EventsDataRepository(
    private val localDataSource: EventsDataSource,
    private val remoteDataSource: EventsDataSource,
    private val mapper: EventDataEntityMapper,
    private val appInfoHolder: AppInfoHolder,
    private val instanceName: String,
    private val networkBlocker: NetworkBlocker,
) : EventsRepository {
    /**
     * The sync period is clamped between 10 minutes and 3 hours.
     */
    private val SyncPeriodMin = 10 * DateUtils.MINUTE_IN_MILLIS
    private val SyncPeriodMax = 3 * DateUtils.HOUR_IN_MILLIS

    /**
     * Serialized because onNext is called from pool threads after each local save.
     */
    private val eventTypeSubject = PublishProcessor
        .create<EventType>()
        .toSerialized()
    private val threadPool = Executors.newFixedThreadPool(1)
    /**
     * Declared after the subject and pool because property initializers run in order. The period
     * is fixed here and does not change later.
     */
    private var eventProcessor: Disposable = startEventProcessor(
        calculateSyncPeriod()
    )

    private fun calculateSyncPeriod(): Long {
        val app = appInfoHolder.appInfo ?: return SyncPeriodMin

        // App period is in seconds: 60 gives 600000 ms after clamping up, and 20000 gives 3 hours
        // after clamping down.
        return min(
            max(SyncPeriodMin, app.period * 1000L),
            SyncPeriodMax
        )
    }

    private fun startEventProcessor(period: Long): Disposable {
        return eventTypeSubject
            .buffer(period, TimeUnit.MILLISECONDS, 200)
            .filter { !networkBlocker.isBlocked() }
            .flatMapSingle {
                localDataSource.getStaleEventsCount()
                    .onErrorReturn { 0 }
            }
            .map {
                // Starts the stale deletions and returns without waiting for them to finish.
                deleteStaleEvent(it)
            }
            .flatMapSingle {
                localDataSource.getEventsCount()
                    .onErrorReturn { 0 }
            }
            .filter { it > 0 }
            .flatMap {
                // 250 events with a limit of 100 gives range(0, 3); the index is ignored and each
                // pass fetches again.
                Flowable.range(0, it / localDataSource.eventQueryLimit + 1)
            }
            .concatMapCompletable {
                localDataSource.getEvents()
                    .onErrorReturn { listOf() }
                    .flatMap { events ->
                        remoteDataSource.saveEvents(events)
                            .onErrorReturn { listOf() }
                    }
                    .observeOn(Schedulers.from(threadPool))
                    .flatMapCompletable { localDataSource.deleteEvents(it).onErrorComplete() }
            }
            .subscribe({
                // do nothing
            }, {
                // do nothing
            })
    }

    /**
     * Rounds the page count up: 250 stale events with a limit of 100 gives 3 calls, 200 gives 2,
     * and 0 makes none.
     */
    fun deleteStaleEvent(staleEventsCount: Int) {
        val countPerPage = localDataSource.eventQueryLimit
        val pageNum = staleEventsCount / countPerPage +
                if (staleEventsCount % countPerPage == 0) {
                    0
                } else {
                    1
                }

        Flowable.range(0, pageNum)
            .flatMapCompletable {
                localDataSource.deleteStaleEvents()
            }
            .subscribe({
                // do nothing
            }, {
                // do nothing
            })
    }

    override fun saveEvent(event: Event) {
        // Events the mapper turns into null are dropped.
        mapper.transform(event)?.let { data ->
            localDataSource.saveEvents(setOf(data))
                .subscribeOn(Schedulers.from(threadPool))
                .subscribe({
                    // Signals the processor only after the local write succeeds.
                    eventTypeSubject.onNext(EventType.SaveEvent)
                }, {
                    BuzzLog.w(
                        TAG,
                        "Failed to save the event.",
                        it
                    )
                })
        }
    }

    enum class EventType {
        SaveEvent,
    }

    companion object {
        private const val TAG = "EventsDataRepository"
    }
}
