@file:JvmName("EntryPointItemKt")

package com.zenvitec.entrypoint.domain.model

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
