package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

/**
 * The outcome of reading the cached feed config.
 */
internal sealed class CacheResponse {
    data class Success(val record: FeedRemoteConfigRecord) : CacheResponse()

    data class Error(val error: Throwable) : CacheResponse()
}
