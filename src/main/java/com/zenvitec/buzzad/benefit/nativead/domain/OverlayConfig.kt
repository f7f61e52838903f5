/*
 * Immutable overlay settings in which every field defaults to a companion constant, so a config
 * can be built with no arguments.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

data class OverlayConfig(
    val entryId: Int = DEFAULT_ENTRY_ID,
    val isEnabled: Boolean = DEFAULT_ENABLED,
    val displayIntervalSec: Int = DEFAULT_DISPLAY_INTERVAL_SEC,
    val offRevenueTypes: List<String> = DEFAULT_OFF_REVENUE_TYPES,
) {
    companion object {
        const val DEFAULT_ENTRY_ID = 0
        const val DEFAULT_ENABLED = false
        const val DEFAULT_DISPLAY_INTERVAL_SEC = 60
        /**
         * Defaults to an empty list, so no revenue types are listed as off unless given.
         */
        val DEFAULT_OFF_REVENUE_TYPES = emptyList<String>()
    }
}
