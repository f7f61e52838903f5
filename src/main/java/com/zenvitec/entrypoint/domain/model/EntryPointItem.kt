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

/**
 * Extension functions for safely converting ExtraData to specific entry point type data classes.
 * These functions provide null-safe conversion from raw Map data to typed configuration objects.
 */

// region Common Extensions

/**
 * Safely extracts an Int value from a generic Map.
 * @param map The source map to extract from
 * @param key The key to look up
 * @return Integer value or null if not found or invalid
 */
internal fun getIntValue(
    map: Map<String, Any>,
    key: String,
): Int? {
    val value = map[key]
    // Only a Double is accepted; an Int or Long stored under the key yields null. toInt truncates
    // toward zero (2.9 gives 2, -2.9 gives -2), clamps out-of-range values to the Int bounds and
    // turns NaN into 0.
    return (value as? Double)?.toInt()
}

/**
 * Safely extracts a Boolean value from a generic Map with a default fallback.
 * @param map The source map to extract from
 * @param key The key to look up
 * @param default Default value to return if key not found or invalid
 * @return Boolean value or default
 */
internal fun getBooleanValue(
    map: Map<String, Any>,
    key: String,
    default: Boolean,
): Boolean {
    val value = map[key]
    // A non-Boolean value, such as the string "true", falls back to default instead of being
    // parsed.
    return value as? Boolean ?: default
}

/**
 * Safely extracts a String value from a generic Map.
 * @param map The source map to extract from
 * @param key The key to look up
 * @return String value or null if not found or wrong type
 */
internal fun getStringValue(
    map: Map<String, Any>,
    key: String,
): String? = map[key] as? String

// endregion

// region NativeOverlayExtraData Extensions

/**
 * Converts generic ExtraData to NativeOverlayExtraData.
 * Extracts interval in seconds and revenue type filters.
 * @return NativeOverlayExtraData instance with parsed values
 */
fun ExtraData.toNativeOverlayData(): NativeOverlayExtraData =
    NativeOverlayExtraData(
        intervalSec = getIntOrNull("interval_sec"),
        filteredRevenueTypes = getStringArrayOrNull("filtered_revenue_types"),
    )

// endregion

// region FabData Extensions

/**
 * Converts generic ExtraData to FabData.
 * Extracts tooltip and message configurations for FAB entries.
 * Returns null if neither tooltip nor message is configured.
 * @return FabData instance or null if no relevant data present
 */
fun ExtraData.toFabData(): FabData? {
    // A tooltip is built whenever the nested map exists, even an empty one, so all of its fields
    // may be null.
    val tooltip =
        getNestedMap("tooltip")?.let { map ->
            FabTooltip(
                text = getStringValue(map, "text"),
                backgroundColor = getStringValue(map, "background_color"),
                textColor = getStringValue(map, "text_color"),
            )
        }

    val message =
        getNestedMap("message")?.let { map ->
            Message(
                text = getStringValue(map, "text"),
                backgroundColor = getStringValue(map, "background_color"),
                textColor = getStringValue(map, "text_color"),
                isActive = getBooleanValue(map, "is_active", false),
            )
        }

    // Null only when neither nested map is present. A message with isActive false still yields
    // FabData.
    return if (tooltip != null || message != null) {
        FabData(tooltip = tooltip, message = message)
    } else {
        null
    }
}

// endregion

// region CustomData Extensions

/**
 * Converts generic ExtraData to CustomData.
 * Currently extracts only the identifier field.
 * @return CustomData instance with parsed values
 */
fun ExtraData.toCustomData(): CustomData =
    CustomData(
        identifier = getStringOrNull("identifier"),
    )

// endregion
