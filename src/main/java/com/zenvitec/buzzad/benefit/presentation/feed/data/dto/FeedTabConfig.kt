/*
 * Gson-read feed tab holding an optional name and an optional filter list.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedTabConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("filters") val filters: List<FeedFilterConfig>? = null,
)
