/*
 * Converts a tracked event into a storable row, writing its attribute map as JSON text.
 */
package com.zenvitec.bi.internal.data.model.mapper

import com.zenvitec.bi.internal.data.model.event.Event
import com.zenvitec.bi.internal.data.model.event.EventEntity
import com.google.gson.Gson

internal class EventEntityMapper {
    /**
     * An event without a type or name is not kept.
     */
    fun transform(event: Event): EventEntity? {
        if (event.type.isEmpty() || event.name.isEmpty()) return null
        return EventEntity(
            unitId = event.unitId?.toLongOrNull(),
            type = event.type,
            name = event.name,
            attributes = event.attributes?.let { Gson().toJson(it) },
            createdAt = event.createdAt,
        )
    }
}
