package com.zenvitec.entrypoint.domain.model

/**
 * Configuration data for Native Overlay entry points.
 *
 * @property intervalSec Interval in seconds
 * @property filteredRevenueTypes List of revenue types to filter
 */
data class NativeOverlayExtraData(
    val intervalSec: Int?,
    val filteredRevenueTypes: List<String>?,
)
