/*
 * Uploads events as one JSON body built from the events, a UTC timestamp, the app id, a version
 * and extra parameters from the params builder. A successful response updates the event filter's
 * words from its eventTypeFilter and returns the events that were sent. Any unsuccessful response
 * returns an empty list.
 */
package com.zenvitec.bi.internal.data.source.event.remote

import android.annotation.SuppressLint
import com.zenvitec.bi.ParamsBuilder
import com.zenvitec.bi.internal.data.filter.EventFilter
import com.zenvitec.bi.internal.data.model.event.EventDto
import com.zenvitec.bi.internal.data.source.event.EventsRemoteDataSource
import com.zenvitec.bi.internal.infrastructure.EventsService
import com.google.gson.Gson
import com.google.gson.JsonObject
import retrofit2.Retrofit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class EventsRemoteDataSourceImpl(
    private val paramsBuilder: ParamsBuilder,
    private val eventFilter: EventFilter,
    private val retrofit: Retrofit
) : EventsRemoteDataSource {
    override suspend fun saveEvents(appId: String, events: Collection<EventDto>): Collection<EventDto> {
        // A new service proxy is created on every call.
        val eventsService = retrofit.create(EventsService::class.java)
        val requestBody = buildRequestBody(appId, events)
        val response = eventsService.postEvents(appId, requestBody)

        if (response.isSuccessful) {
            response.body()?.let {
                eventFilter.updateFilteringWords(it.eventTypeFilter)
            }
            return events
        }

        // An empty result marks failure, and the caller's events are left unchanged.
        return emptyList()
    }

    private fun buildRequestBody(
        appId: String,
        events: Collection<EventDto>
    ): JsonObject {
        val paramMap = mutableMapOf<String, Any>()
        paramMap["events"] = events.toList()
        paramMap["timestamp"] = getCurrentTimestamp()
        paramMap["app_id"] = appId
        paramMap["version"] = paramsBuilder.version
        val additionalParams = paramsBuilder.build()
        // Extra parameters are written after the fixed keys, so one named "events", "timestamp",
        // "app_id" or "version" replaces that value, and null values become empty strings.
        additionalParams.keys.forEach {
            paramMap[it] = additionalParams[it] ?: ""
        }

        return paramMap.toJsonObject()
    }

    /**
     * A fresh Gson turns the whole map, including the event list, into a JSON tree.
     */
    private fun Map<String, Any>.toJsonObject() = Gson().toJsonTree(this).asJsonObject

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentTimestamp(): String {
        // Seconds precision with a literal Z, which is valid only because the time zone is set to
        // UTC below.
        val pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.format(Date())
    }

    companion object
}
