/*
 * Turns an upload response into its event or an exception. Success yields the event, DoNotRetry
 * throws a "Rejected by server" exception that names the event, and Failure rethrows the throwable
 * it carries. EventRepositoryImpl.sendEvent uses it on its fallback path.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

internal object RemoteEventResponseMapper : (RemoteEventResponse) -> Event {

    fun toEvent(remoteEventResponse: RemoteEventResponse): Event {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (remoteEventResponse) {
            is RemoteEventResponse.Success -> {
                return remoteEventResponse.event
            }
            is RemoteEventResponse.DoNotRetry -> {
                throw Exception("Rejected by server: ${remoteEventResponse.event}")
            }
            is RemoteEventResponse.Failure -> throw remoteEventResponse.throwable
        }
    }

    override fun invoke(remoteEventResponse: RemoteEventResponse): Event {
        return toEvent(remoteEventResponse)
    }
}
