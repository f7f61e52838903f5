/*
 * Lists each remote config the library knows by pairing a server key string with a Type that
 * carries the value kind and its default. RemoteConfigs casts each entry's type to the subclass it
 * expects in order to get the default, so an entry's Type and the getter's cast must agree. map
 * turns a server key back into an entry through a table built once from all entries. Keys that are
 * not listed map to UNKNOWN.
 */
package com.zenvitec.config.internal

internal enum class Config(val key: String, val type: Type) {
    /**
     * The only entry with a true default.
     */
    NATIVE_AUTO_REFRESH_ENABLED(
        key = "buzzad_native_auto_refresh_enabled",
        type = Type.BooleanConfig(defaultValue = true)
    ),
    NATIVE_TO_HUB_ENABLED(
        key = "buzzad_native_to_hub_enabled",
        type = Type.BooleanConfig(defaultValue = false)
    ),
    NATIVE_TO_HUB_ROUTE_PATH(
        key = "buzzad_native_to_hub_route_path",
        type = Type.StringConfig(defaultValue = "")
    ),
    NATIVE_TO_HUB_INTERVAL(
        key = "buzzad_native_to_hub_interval",
        type = Type.LongConfig(defaultValue = 0L)
    ),
    POP_FREQUENCY_MIN_INTERVAL_MIN(
        key = "buzzad_pop_frequency_min_interval_min",
        type = Type.LongConfig(defaultValue = 0L)
    ),
    POP_FREQUENCY_MAX_INTERVAL_MIN(
        key = "buzzad_pop_frequency_max_interval_min",
        type = Type.LongConfig(defaultValue = 0L)
    ),
    POP_ACTIVATION_MODAL_ENABLED(
        key = "buzzbenefit_pop_activation_modal_enabled",
        type = Type.BooleanConfig(defaultValue = false)
    ),
    APP_PRIVACY_UO_ENABLED(
        key = "buzzad_app_privacy_ui_enabled",
        type = Type.StringConfig(defaultValue = "")
    ),
    BUZZ_BANNER_APP_KEY (
        key = "buzz_banner_app_key",
        type = Type.StringConfig(defaultValue = "")
    ),
    BUZZ_BANNER_APP_SECRET (
        key = "buzz_banner_app_secret",
        type = Type.StringConfig(defaultValue = "")
    ),
    FEED_BOTTOM_BANNER_PLACEMENT_ID (
        key = "buzzad_feed_bottom_banner_placement_id",
        type = Type.StringConfig(defaultValue = "")
    ),
    POP_BOTTOM_BANNER_PLACEMENT_ID (
        key = "buzzad_pop_banner_placement_id",
        type = Type.StringConfig(defaultValue = "")
    ),
    BUZZ_BENEFIT_WEB_THEME_MODE(
        key = "buzzbenefit_web_theme_mode",
        type = Type.StringConfig(defaultValue = "")
    ),
    BUZZ_BENEFIT_WEB_THEME(
        key = "buzzbenefit_web_theme",
        type = Type.StringConfig(defaultValue = "")
    ),
    UNKNOWN(
        key = "unknown",
        type = Type.StringConfig(defaultValue = "unknown")
    ),
    ;

    /**
     * Being sealed lets a when over Type be exhaustive; each subclass holds only the default, not
     * a fetched value.
     */
    sealed class Type {
        data class BooleanConfig(val defaultValue: Boolean): Type()
        data class IntConfig(val defaultValue: Int): Type()
        data class LongConfig(val defaultValue: Long): Type()
        data class StringConfig(val defaultValue: String): Type()
    }

    companion object {

        /**
         * Built once when the companion is initialized; if two entries shared a key, associateBy
         * would keep the later one. UNKNOWN is included under "unknown".
         */
        private val keyMap = values().associateBy { it.key }

        /**
         * For example, map("buzzad_native_to_hub_interval") gives NATIVE_TO_HUB_INTERVAL, while
         * any unlisted or differently cased key gives UNKNOWN.
         */
        fun map(key: String): Config {
            return keyMap[key] ?: UNKNOWN
        }
    }
}
