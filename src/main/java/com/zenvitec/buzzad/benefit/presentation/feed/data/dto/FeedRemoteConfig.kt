package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import ag.c_2

/**
 * Every setting defaults to null, so callers must supply their own fallbacks.
 */
data class FeedRemoteConfig constructor(
    @c_2("auto_loading") val autoLoadingEnabled: Boolean? = null,
    @c_2("data") val data: FeedRequestData? = null,
    @c_2("filters") val filters: List<FeedFilterConfig>? = null,
    @c_2("tabs") val tabs: List<FeedTabConfig>? = null,
)
