/*
 * Declares one Retrofit endpoint that POSTs a Gson JsonObject of events, with the last path
 * segment supplied on each call.
 */
package com.zenvitec.bi.internal.infrastructure

import com.zenvitec.bi.internal.data.model.event.EventResponse
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface EventsService {
    /**
     * With encoded = true, Retrofit inserts eventPostUrl without URL-encoding it, so slashes in it
     * stay path separators.
     */
    @POST("/buzzbenefit/events/{event_post_url}")
    suspend fun postEvents(
        @Path(value = "event_post_url", encoded = true) eventPostUrl: String,
        @Body eventRequest: JsonObject,
    ): Response<EventResponse>
}
