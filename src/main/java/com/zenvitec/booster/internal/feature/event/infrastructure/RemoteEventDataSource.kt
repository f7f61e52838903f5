/*
 * Declares sending events remotely, one at a time with a RemoteEventResponse outcome or as a
 * batch.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.zenvitec.booster.internal.feature.event.domain.Event
import io.reactivex.Single

interface RemoteEventDataSource {
    fun insertEvent(event: Event): Single<RemoteEventResponse>
    fun insertEvents(events: List<Event>): Single<List<Event>>
}
