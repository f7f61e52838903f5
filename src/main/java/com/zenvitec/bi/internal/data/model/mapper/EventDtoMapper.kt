/*
 * Turns a stored row into the form sent to the server, parsing its attributes back into a map and
 * formatting its creation time.
 */
package com.zenvitec.bi.internal.data.model.mapper

import com.zenvitec.bi.internal.data.model.event.EventDto
import com.zenvitec.bi.internal.data.model.event.EventEntity
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class EventDtoMapper {
    /**
     * A row whose attributes are no JSON object is dropped.
     */
    fun transform(entity: EventEntity): EventDto? {
        val attributes: Map<String, Any>? = try {
            // Gson reads JSON numbers into a Map<String, Any> as Double, so an attribute stored as
            // 5 goes out as 5.0.
            entity.attributes?.let { Gson().fromJson(it, object : TypeToken<Map<String, Any>>() {}.type) }
        } catch (e: JsonParseException) {
            return null
        }
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        // In UTC, epoch millis 0 formats as 1970-01-01T00:00:00Z.
        format.timeZone = TimeZone.getTimeZone("UTC")
        return EventDto(entity.unitId, entity.type, entity.name, attributes, format.format(Date(entity.createdAt)))
    }
}
