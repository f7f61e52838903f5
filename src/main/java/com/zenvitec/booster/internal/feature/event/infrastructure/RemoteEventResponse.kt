/*
 * Outcome of sending one event: sent, rejected as not worth retrying, or failed with its cause.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event

sealed class RemoteEventResponse {
    class Success(val event: Event) : RemoteEventResponse()
    class DoNotRetry(val event: Event) : RemoteEventResponse()
    class Failure(val throwable: Throwable) : RemoteEventResponse()
}
