package com.zenvitec.entrypoint.domain.model

import java.util.Date

/**
 * Represents a single entry point item with all its configuration and metadata.
 * This is the core domain model for entry points in the application.
 */
data class EntryPointItem(
    /** Unique identifier for the entry point */
    val id: Int,
    /** App ID associated with this entry point */
    val appId: Long,
    /** Display title for the entry point */
    val title: String,
    /** URL for the entry point's image */
    val imageUrl: String,
    /** Category grouping for the entry point */
    val category: EntryCategory,
    /** Display/behavior type determining how the entry appears */
    val type: EntryType,
    /** Landing page configuration for when the entry is clicked */
    val landing: Landing,
    /** Date when this entry becomes active */
    val startTime: Date,
    /** Date when this entry expires */
    val endTime: Date,
    /** Status type: 1 for active, any other value for inactive */
    val statusType: Int,
    /** Order in which this entry should be displayed */
    val displayOrder: Int,
    /** Additional type-specific configuration data */
    val extraData: ExtraData? = null,
) {
    /**
     * Checks if the entry is currently within its active time period.
     */
    private fun isWithinPeriod(): Boolean {
        // The clock is read once, so both bounds are compared against the same instant.
        // timeProvider can be replaced, for example to pin the time.
        val currentTime = timeProvider()
        // Both bounds are inclusive: an entry is shown at exactly startTime and at exactly
        // endTime. If endTime is before startTime, this is always false.
        return startTime.time <= currentTime && endTime.time >= currentTime
    }

    /**
     * Determines if this entry point can be shown to the user.
     * Checks both status (active) and time period validity.
     */
    fun canShow() = isActive() && isWithinPeriod()

    /** Checks if this entry point is active based on its status type */
    fun isActive() = statusType == STATUS_ACTIVE

    /**
     * Converts extra data to CustomData for CUSTOM type entries.
     * @return CustomData or null if not applicable
     */
    fun convertToCustomData(): CustomData? {
        // The type check comes first, so extraData shaped for another type is never converted.
        // Null also comes back when extraData is absent.
        if (type != EntryType.CUSTOM) {
            return null
        }
        return extraData?.toCustomData()
    }

    /**
     * Converts extra data to FabData for FAB type entries.
     * @return FabData or null if not applicable
     */
    fun convertToFabData(): FabData? {
        if (type != EntryType.FAB) {
            return null
        }
        return extraData?.toFabData()
    }

    /**
     * Converts extra data to NativeOverlayExtraData for NATIVE_OVERLAY type entries.
     * @return NativeOverlayExtraData or null if not applicable
     */
    fun convertToNativeOverlayData(): NativeOverlayExtraData? {
        if (type != EntryType.NATIVE_OVERLAY) {
            return null
        }
        return extraData?.toNativeOverlayData()
    }

    /**
     * timeProvider is shared by every instance, so replacing it changes canShow for all items at
     * once.
     */
    companion object {
        /** Status value indicating an active entry point */
        const val STATUS_ACTIVE = 1
        /** Time provider function returning the current time in milliseconds, can be overridden */
        internal var timeProvider: () -> Long = { System.currentTimeMillis() }
    }
}
