package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import ag.c_2

/**
 * Both fields default to null, so a filter may lack a name or data.
 */
data class FeedFilterConfig(
    @c_2("name") val name: String? = null,
    @c_2("data") val data: FeedRequestData? = null,
)
