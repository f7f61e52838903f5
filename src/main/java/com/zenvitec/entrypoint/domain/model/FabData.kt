package com.zenvitec.entrypoint.domain.model

/**
 * Configuration data for Floating Action Button (FAB) entry points.
 *
 * @property tooltip Optional tooltip configuration for the FAB
 * @property message Optional message configuration displayed with the FAB
 */
data class FabData(
    val tooltip: FabTooltip?,
    val message: Message?,
)
