/*
 * Keeps events in local storage and uploads them through one long-lived RxJava pipeline. sendEvent
 * stores an event and pushes a Unit signal into the subject. The pipeline, subscribed in init,
 * then deletes expired rows, fetches a stored event, uploads it and removes it locally once the
 * server accepts or rejects it. Results go to the injected success and error handlers, which
 * default to the two logger objects.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.internal.di.BuzzBoosterScope
import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.feature.event.domain.EventRepository
import com.zenvitec.lib.BuzzLog
import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryEventLevel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

@BuzzBoosterScope
internal class EventRepositoryImpl(
    private val remoteDataSource: RemoteEventDataSource,
    private val localDataSource: LocalEventDataSource,
    private val eventProcessorOnNextHandler: (Event) -> Unit = EventProcessorSuccessLogger,
    private val eventProcessorOnErrorHandler: (Throwable) -> Unit = EventProcessorErrorLogger
) : EventRepository {

    /**
     * The subject is serialized because signals come from sendEvent callbacks on io threads, and a
     * bare PublishSubject must not receive concurrent onNext calls.
     */
    private val eventSubject: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()
    private var subscription: Disposable? = null

    init {
        // When BuzzInsight is disabled, no pipeline is built, subscription stays null and
        // sendEvent drops every event.
        if (BuzzBooster.isBuzzInsightEnabled()) {
            subscription = subscribeEventProcessor()
        }
    }

    private fun emitEventSignal() {
        eventSubject.onNext(Unit)
    }

    private fun subscribeEventProcessor(): Disposable {
        BuzzLog.d(TAG, "subscribeEventProcessor")

        // With a count of 1, buffer emits a list on each signal and also every ten seconds, so
        // stored events are retried even without new signals. If fetchEvent completes empty, that
        // round ends.
        return eventSubject
            .observeOn(Schedulers.io())
            .buffer(10000, TimeUnit.MILLISECONDS, 1)
            .flatMapSingle { localDataSource.deleteExpired().toSingle { it } }
            .flatMapMaybe { localDataSource.fetchEvent() }
            .flatMapSingle { remoteDataSource.insertEvent(it) }
            .flatMapSingle {
                // Success and DoNotRetry both delete the event locally, and DoNotRetry then errors
                // so the rejection gets logged. Failure keeps the row and throws, and retry()
                // resubscribes for later rounds.
                when (it) {
                    is RemoteEventResponse.Success -> localDataSource.deleteEvents(listOf(it.event))
                            .toSingle { it.event }
                    is RemoteEventResponse.DoNotRetry -> localDataSource.deleteEvents(listOf(it.event))
                            .andThen(Single.error<Event>(Exception("Rejected by server: ${it.event}")))
                    is RemoteEventResponse.Failure -> throw it.throwable
                }
            }
            .doOnError { e -> eventProcessorOnErrorHandler(e) }
            .retry()
            .subscribe(eventProcessorOnNextHandler, eventProcessorOnErrorHandler)
    }

    override fun sendEvent(event: Event) {
        if (subscription == null) {
            BuzzLog.e(TAG, "EventProcessor is not initialized")
            return
        }

        // If the local insert fails, the event is uploaded directly and the response is mapped.
        // Rejected or failed uploads go to reportError.
        localDataSource.insertEvents(listOf(event))
            .subscribeOn(Schedulers.io())
            .subscribe(
                { emitEventSignal() },
                { remoteDataSource.insertEvent(event)
                    .subscribeOn(Schedulers.io())
                    .map { RemoteEventResponseMapper(it) }
                    .subscribe(eventProcessorOnNextHandler,
                        { e -> reportError(e) }
                    )
                }
            )
    }

    private fun reportError(e: Throwable) {
        SentryLight.captureEvent(e, SentryEventLevel.ERROR)
        eventProcessorOnErrorHandler(e)
    }

    companion object {
        internal val TAG = EventRepositoryImpl::class.java.simpleName
    }
}
