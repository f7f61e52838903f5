package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import ag.c_2

/**
 * Each list is nullable and defaults to null, so callers must handle absence.
 */
data class FeedAdQueryParamsConfig constructor(
    @c_2("revenue_types")
    val revenueTypes: List<String>? = null,
    @c_2("category")
    val categories: List<String>? = null,
    @c_2("cps_category")
    val cpsCategories: List<String>? = null,
)
