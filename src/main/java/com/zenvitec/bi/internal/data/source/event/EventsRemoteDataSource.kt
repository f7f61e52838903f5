/*
 * Declares a suspend upload of event DTOs under an app id that returns a collection of events.
 */
package com.zenvitec.bi.internal.data.source.event

import com.zenvitec.bi.internal.data.model.event.EventDto

internal interface EventsRemoteDataSource {
    suspend fun saveEvents(appId: String, events: Collection<EventDto>): Collection<EventDto>
}
