package com.zenvitec.entrypoint.domain.model

/**
 * Tooltip configuration for FAB entry points.
 *
 * @property text Display text for the tooltip
 * @property backgroundColor Background color
 * @property textColor Text color
 */
data class FabTooltip(
    val text: String?,
    val backgroundColor: String?,
    val textColor: String?,
)
