/*
 * Shapes one event for the server's JSON: snake_case field names, and creation time as a UTC
 * timestamp string.
 */
package com.zenvitec.bi.internal.data.model.event

import com.google.gson.annotations.SerializedName

internal data class EventDto(
    @SerializedName("unit_id") val unitId: Long?,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("attributes") val attributes: Map<String, Any>?,
    @SerializedName("created_at") val createdAt: String,
)
