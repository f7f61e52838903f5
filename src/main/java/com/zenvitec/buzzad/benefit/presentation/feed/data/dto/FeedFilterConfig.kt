/*
 * Gson-mapped feed filter pairing a name with the request data it applies.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedFilterConfig(
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: FeedRequestData? = null,
)
