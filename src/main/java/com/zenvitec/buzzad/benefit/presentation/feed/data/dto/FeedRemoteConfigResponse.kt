/*
 * Gson-mapped response wrapping the remote feed configuration together with its expires_at value
 * as a Long.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedRemoteConfigResponse(
    @SerializedName("config") val config: FeedRemoteConfig? = null,
    @SerializedName("expires_at") val expiresAt: Long? = null,
)
