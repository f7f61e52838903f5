package com.zenvitec.bi.internal.data.model.event

import com.google.gson.annotations.SerializedName

/**
 * [eventTypeFilter] names the event types the server takes no more of.
 */
internal data class EventResponse(
    @SerializedName("event_type_filter") val eventTypeFilter: List<String>?,
)
