package com.zenvitec.booster.internal.feature.event.domain

import java.util.UUID

/** One user event: who did it (actorId, the user id), its name and its values as strings. */
data class Event(
    val id: String = UUID.randomUUID().toString(),
    val actorId: String?,
    val type: String,
    val values: Map<String, String>,
    val createdAt: Long = System.currentTimeMillis(),
)

interface EventRepository {
    fun sendEvent(event: Event)
}

interface SendEventService {
    fun sendEvent(event: Event)
}
