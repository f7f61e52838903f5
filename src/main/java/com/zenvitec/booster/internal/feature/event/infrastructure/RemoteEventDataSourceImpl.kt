/*
 * Sends events through BuzzBoosterApi with the injected UUID and app key. A single send turns
 * every outcome, success or error, into a RemoteEventResponse, so its Single never fails. A batch
 * send emits the given list once the call completes and passes errors through.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import com.zenvitec.booster.internal.library.network.di.BuzzUUID
import io.reactivex.Single
import retrofit2.HttpException

internal class RemoteEventDataSourceImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
    @BuzzUUID private val buzzUuid: String
) : RemoteEventDataSource {

    override fun insertEvent(event: Event): Single<RemoteEventResponse> {
        return buzzBoosterApi
            .sendEvent(buzzUuid, event.toBody(), appKey)
            .toSingle { RemoteEventResponse.Success(event) as RemoteEventResponse }
            .onErrorReturn { thr: Throwable ->
                if (thr is HttpException) {
                    // For example, a 404 gives DoNotRetry, while a 500 gives Failure carrying the
                    // exception; a non-HTTP error such as a network failure also gives Failure.
                    when (thr.code()) {
                        // Do not retry on client errors.
                        in 400..499 -> RemoteEventResponse.DoNotRetry(event)
                        else -> RemoteEventResponse.Failure(thr)
                    }
                } else {
                    RemoteEventResponse.Failure(thr)
                }
            }
    }

    override fun insertEvents(events: List<Event>): Single<List<Event>> {
        return buzzBoosterApi.sendEvents(buzzUuid, events.toBody(), appKey)
            .toSingle { events }
    }
}
