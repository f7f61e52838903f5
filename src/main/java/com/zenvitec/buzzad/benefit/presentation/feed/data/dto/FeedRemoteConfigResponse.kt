package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import ag.c_2

/**
 * Both fields may be null, and expiresAt has no fallback here.
 */
data class FeedRemoteConfigResponse(
    @c_2("config") val config: FeedRemoteConfig? = null,
    @c_2("expires_at") val expiresAt: Long? = null,
)
