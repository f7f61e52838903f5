/*
 * Gson-mapped remote feed configuration: an auto-loading flag, default request data, and optional
 * filter and tab lists, with absent fields left null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRemoteConfig constructor(
    @SerializedName("auto_loading") val autoLoadingEnabled: Boolean? = null,
    @SerializedName("data") val data: FeedRequestData? = null,
    @SerializedName("filters") val filters: List<FeedFilterConfig>? = null,
    @SerializedName("tabs") val tabs: List<FeedTabConfig>? = null,
)
