/*
 * Exposes remotely fetched app settings through typed getters. The constructor builds a
 * ConfigsApiClient from the app id and Retrofit instance. It hands that client, together with the
 * context's configsDataStore, to one ConfigsService, and every method delegates to it.
 * fetchConfigsIfOutdated forwards its flag to that service. Each getter builds a DataStore
 * preference key from a Config entry's key string and passes along the default declared on that
 * entry. Only the two pop frequency getters are non-suspending; the rest must be called from a
 * coroutine.
 */
package com.zenvitec.config

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvitec.config.internal.Config
import com.zenvitec.config.internal.ConfigsApiClient
import com.zenvitec.config.internal.ConfigsService
import com.zenvitec.config.internal.configsDataStore
import retrofit2.Retrofit

public class RemoteConfigs(
    context: Context,
    appId: String,
    retrofit: Retrofit,
) {
    private val configsService: ConfigsService

    /**
     * The context is used only here to reach configsDataStore; it is a plain constructor
     * parameter, so this class keeps no reference to it.
     */
    init {
        val configsApiClient = ConfigsApiClient(appId, retrofit)
        configsService = ConfigsService(context.configsDataStore, configsApiClient)
    }

    /**
     * forceFetch is forwarded unchanged; with the default false, whether a fetch happens is
     * decided inside ConfigsService.
     */
    public suspend fun fetchConfigsIfOutdated(forceFetch: Boolean = false) {
        configsService.fetchConfigsIfOutdated(forceFetch)
    }

    /**
     * Non-suspending read, unlike the getters below. A stored value that is not a Long throws
     * ClassCastException here.
     */
    public fun getPopFrequencyMinInterval(): Long =
        configsService.getDataStorePreferenceFromLocal(
            longPreferencesKey(Config.POP_FREQUENCY_MIN_INTERVAL_MIN.key),
            (Config.POP_FREQUENCY_MIN_INTERVAL_MIN.type as Config.Type.LongConfig).defaultValue
        )

    /**
     * Reads under buzzad_pop_frequency_max_interval_min, passing the entry's default of 0L.
     */
    public fun getPopFrequencyMaxInterval(): Long =
        configsService.getDataStorePreferenceFromLocal(
            longPreferencesKey(Config.POP_FREQUENCY_MAX_INTERVAL_MIN.key),
            (Config.POP_FREQUENCY_MAX_INTERVAL_MIN.type as Config.Type.LongConfig).defaultValue
        )

    /**
     * Each cast must match the Type subclass declared on the Config entry, or it throws
     * ClassCastException before ConfigsService is called; here BooleanConfig(false) yields false
     * as the default.
     */
    public suspend fun isNativeToHubEnabled(): Boolean {
        return configsService.getDataStorePreference(
            booleanPreferencesKey(Config.NATIVE_TO_HUB_ENABLED.key),
            (Config.NATIVE_TO_HUB_ENABLED.type as Config.Type.BooleanConfig).defaultValue
        )
    }

    /**
     * The default passed is the empty string declared on NATIVE_TO_HUB_ROUTE_PATH.
     */
    public suspend fun getNativeToHubRoutePath(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.NATIVE_TO_HUB_ROUTE_PATH.key),
            (Config.NATIVE_TO_HUB_ROUTE_PATH.type as Config.Type.StringConfig).defaultValue
        )
    }

    /**
     * Key buzzad_native_to_hub_interval is declared as LongConfig(0L), so 0L is the default
     * passed.
     */
    public suspend fun getNativeToHubIntervalSec(): Long {
        return configsService.getDataStorePreference(
            longPreferencesKey(Config.NATIVE_TO_HUB_INTERVAL.key),
            (Config.NATIVE_TO_HUB_INTERVAL.type as Config.Type.LongConfig).defaultValue
        )
    }

    /**
     * The only boolean getter whose default is true.
     */
    public suspend fun isAutoRefreshEnabled(): Boolean {
        return configsService.getDataStorePreference(
            booleanPreferencesKey(Config.NATIVE_AUTO_REFRESH_ENABLED.key),
            (Config.NATIVE_AUTO_REFRESH_ENABLED.type as Config.Type.BooleanConfig).defaultValue
        )
    }

    /**
     * Reads POP_ACTIVATION_MODAL_ENABLED under the key buzzbenefit_pop_activation_modal_enabled,
     * with default false.
     */
    public suspend fun isOptInPopEnabled(): Boolean {
        return configsService.getDataStorePreference(
            booleanPreferencesKey(Config.POP_ACTIVATION_MODAL_ENABLED.key),
            (Config.POP_ACTIVATION_MODAL_ENABLED.type as Config.Type.BooleanConfig).defaultValue
        )
    }

    public suspend fun getBuzzBannerAppKey(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.BUZZ_BANNER_APP_KEY.key),
            (Config.BUZZ_BANNER_APP_KEY.type as Config.Type.StringConfig).defaultValue
        )

    }

    public suspend fun getBuzzBannerSecret(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.BUZZ_BANNER_APP_SECRET.key),
            (Config.BUZZ_BANNER_APP_SECRET.type as Config.Type.StringConfig).defaultValue
        )
    }


    public suspend fun getFeedBottomBannerPlacementId(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.FEED_BOTTOM_BANNER_PLACEMENT_ID.key),
            (Config.FEED_BOTTOM_BANNER_PLACEMENT_ID.type as Config.Type.StringConfig).defaultValue
        )
    }

    /**
     * The entry's key is buzzad_pop_banner_placement_id, and its default is the empty string.
     */
    public suspend fun getPopBottomBannerPlacementId(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.POP_BOTTOM_BANNER_PLACEMENT_ID.key),
            (Config.POP_BOTTOM_BANNER_PLACEMENT_ID.type as Config.Type.StringConfig).defaultValue
        )
    }

    public suspend fun getBuzzBenefitWebThemeMode(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.BUZZ_BENEFIT_WEB_THEME_MODE.key),
            (Config.BUZZ_BENEFIT_WEB_THEME_MODE.type as Config.Type.StringConfig).defaultValue
        )
    }
    /**
     * Returns the stored text as is; no JSON parsing happens here.
     */
    public suspend fun getBuzzBenefitWebThemeJsonString(): String {
        return configsService.getDataStorePreference(
            stringPreferencesKey(Config.BUZZ_BENEFIT_WEB_THEME.key),
            (Config.BUZZ_BENEFIT_WEB_THEME.type as Config.Type.StringConfig).defaultValue
        )
    }

    /**
     * Exposes the pop frequency defaults so callers can read them without an instance; both
     * evaluate to 0L, the same values the getters pass.
     */
    public companion object {
        public val POP_FREQUENCY_MAX_INTERVAL_MIN_DEFAULT: Long =
            (Config.POP_FREQUENCY_MAX_INTERVAL_MIN.type as Config.Type.LongConfig).defaultValue
        public val POP_FREQUENCY_MIN_INTERVAL_MIN_DEFAULT: Long =
            (Config.POP_FREQUENCY_MIN_INTERVAL_MIN.type as Config.Type.LongConfig).defaultValue
    }
}
