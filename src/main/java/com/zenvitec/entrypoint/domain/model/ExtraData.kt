package com.zenvitec.entrypoint.domain.model

/**
 * Generic wrapper for type-specific configuration data.
 * Provides type-safe access to nested data structures with default values.
 *
 * @property data The underlying map containing the raw configuration data
 */
data class ExtraData(
    private val data: Map<String, Any>,
) {
    /** Gets the raw data map */
    val rawData: Map<String, Any>
        get() = data

    /**
     * Safely extracts an Int value from the data map.
     * @param key The key to look up
     * @return Integer value or null if not found or invalid
     */
    fun getIntOrNull(key: String): Int? = getIntValue(data, key)

    /**
     * Extracts a Boolean value from the data map with a default fallback.
     * @param key The key to look up
     * @param default Default value to return if key not found or invalid
     * @return Boolean value or default
     */
    fun getBooleanOrDefault(key: String, default: Boolean): Boolean =
        getBooleanValue(data, key, default)

    /**
     * Safely extracts a String value from the data map.
     * @param key The key to look up
     * @return String value or null if not found or wrong type
     */
    fun getStringOrNull(key: String): String? = getStringValue(data, key)

    /**
     * Extracts a List of Strings from the data map.
     * @param key The key to look up
     * @return List of strings or null if not found or wrong type
     */
    @Suppress("UNCHECKED_CAST")
    fun getStringArrayOrNull(key: String): List<String>? =
        data[key] as? List<String>

    /**
     * Extracts a nested Map from the data structure.
     * @param key The key to look up
     * @return Nested Map or null if not found or wrong type
     */
    @Suppress("UNCHECKED_CAST")
    fun getNestedMap(key: String): Map<String, Any>? =
        data[key] as? Map<String, Any>
}
