/*
 * Stores each sent event locally, then uploads stored events in batches and deletes the uploaded
 * ones. The pipeline starts at construction, groups the signals from sendEvent and, for each
 * group, reads the stored events, uploads them and removes what the upload returned. Errors at
 * each stage are absorbed so the pipeline keeps running.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure

import com.zenvitec.booster.internal.feature.bievent.di.BIEvent
import com.zenvitec.booster.internal.feature.bievent.di.BoosterBIScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource
import com.zenvitec.lib.BuzzLog
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

@BoosterBIScope
internal class BIEventRepositoryImpl(
    private val remoteDataSource: RemoteEventDataSource,
    @BIEvent private val localDataSource: LocalEventDataSource,
) : EventRepository {

    /**
     * Serialized because sendEvent's success callbacks can call onNext from several io threads at
     * once.
     */
    private val eventSubject = PublishSubject.create<Event>().toSerialized()
    private var disposable: Disposable = subscribeEventProcessor()

    // Batches queued events, uploads them and removes the uploaded ones from the local store
    private fun subscribeEventProcessor(): Disposable {
        BuzzLog.d("BIEventRepositoryImpl", "subscribeEventProcessor")
        // A buffer closes after 30 seconds or 30 signals, whichever comes first. Its contents are
        // ignored, because each buffer only triggers fetchEvents, and the timer emits even empty
        // buffers, so the store is read every 30 seconds. A failed fetch yields an empty list that
        // is filtered out, and a failed upload yields an empty list, so nothing is deleted.
        return eventSubject
            .observeOn(Schedulers.io())
            .buffer(EVENTS_COLLECT_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, EVENTS_COLLECT_COUNT)
            .flatMapSingle { localDataSource.fetchEvents().onErrorReturnItem(listOf()) }
            .filter { it.isNotEmpty() }
            .flatMapSingle { events ->
                remoteDataSource.insertEvents(events).onErrorReturnItem(listOf())
            }
            .flatMapCompletable {
                localDataSource.deleteEvents(it)
                    .doOnError { e -> BuzzLog.d("BIEventRepositoryImpl", "deleteEvents failed: $e") }
                    .onErrorComplete()
            }
            .subscribe({}, {})
    }

    /**
     * If the local insert fails, the event is not signalled.
     */
    override fun sendEvent(event: Event) {
        localDataSource.insertEvents(listOf(event))
            .observeOn(Schedulers.io())
            .subscribe({ eventSubject.onNext(event) }, {})
    }

    companion object {
        private const val EVENTS_COLLECT_INTERVAL_MILLIS = 30_000L
        private const val EVENTS_COLLECT_COUNT = 30
    }

}
