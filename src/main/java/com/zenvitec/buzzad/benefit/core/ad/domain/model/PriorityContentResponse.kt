/*
 * Gson model for the priority-content reply that PriorityContentDataSource emits, mapping
 * snake_case keys such as image_url onto camelCase properties.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.model

import com.google.gson.annotations.SerializedName

data class PriorityContentResponse(
    @SerializedName("cursor")
    val cursor: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("deeplink")
    val deeplink: String,

    @SerializedName("content_type")
    val contentType: String,
)
