/*
 * Keeps a local DataStore copy of remote configuration values and refreshes it from the API client
 * once the stored copy is over six hours old, or whenever a refresh is forced.
 * getDataStorePreference runs that staleness check before reading a typed key, while
 * getDataStorePreferenceFromLocal reads only what is already stored. A refresh writes the fetched
 * values, converted to their declared types, together with the update timestamp in one edit.
 * Fetch, parse and read failures are caught here, so callers get stored or default values instead
 * of exceptions.
 */
package com.zenvitec.config.internal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ConfigsService(
    private val dataStore: DataStore<Preferences>,
    private val configsApiClient: ConfigsApiClient,
) {
    companion object {
        private val lastUpdatedTimeMillisKey =
            longPreferencesKey("last_updated_time_millis")

        private const val TAG = "ConfigsService"
    }

    /**
     * Serialises staleness checks and fetches so concurrent callers cannot start overlapping
     * refreshes; a caller waiting on the lock then reads the timestamp written by the caller
     * before it.
     */
    private val mutex = Mutex()

    /**
     * If the fetch or the edit throws, the timestamp stays unchanged, so the next check still sees
     * the cache as expired and retries.
     */
    private suspend fun fetchAndStoreConfigs() {
        try {
            val remoteConfigs: List<ConfigDto> = configsApiClient.fetchRemoteConfigs()
            dataStore.edit { preferences ->
                remoteConfigs.forEach { remoteConfig ->
                    val config = Config.map(remoteConfig.key)
                    when (config.type) {
                        is Config.Type.BooleanConfig -> {
                            val configKey = booleanPreferencesKey(config.key)
                            // Kotlin's toBoolean yields true only for "true" in any letter case;
                            // any other text stores false.
                            val value: Boolean = remoteConfig.value.toBoolean()
                            preferences[configKey] = value
                        }

                        is Config.Type.IntConfig -> {
                            val configKey = intPreferencesKey(config.key)
                            // An unparsable number stores the type's default value instead of
                            // leaving the key unwritten.
                            val value: Int = try {
                                remoteConfig.value.toInt()
                            } catch (e: Exception) {
                                BuzzLog.w(
                                    TAG,
                                    "Failed to parse int value for key ${config.key}: ${remoteConfig.value}",
                                    e
                                )
                                config.type.defaultValue
                            }
                            preferences[configKey] = value
                        }

                        is Config.Type.LongConfig -> {
                            val configKey = longPreferencesKey(config.key)
                            val value: Long = try {
                                remoteConfig.value.toLong()
                            } catch (e: Exception) {
                                BuzzLog.w(
                                    TAG,
                                    "Failed to parse long value for key ${config.key}: ${remoteConfig.value}",
                                    e
                                )
                                config.type.defaultValue
                            }
                            preferences[configKey] = value
                        }

                        is Config.Type.StringConfig -> {
                            val configKey = stringPreferencesKey(config.key)
                            val value: String = remoteConfig.value
                            preferences[configKey] = value
                        }
                    }
                }
                // Written inside the same edit as the values, so the timestamp only advances when
                // the whole batch is committed.
                preferences[lastUpdatedTimeMillisKey] = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to fetch configs", e)
        }
    }

    internal suspend fun fetchConfigsIfOutdated(forceFetch: Boolean) {
        mutex.withLock {
            try {
                val data = dataStore.data.first()
                // A missing timestamp reads as 0, which is always older than the cutoff, so the
                // first call fetches; the window is 6 * 60 * 60 * 1000 = 21,600,000 ms.
                val lastUpdatedTimeMillis = data[lastUpdatedTimeMillisKey] ?: 0L
                // Stored configs are considered stale after 6 hours
                val isCacheExpired = lastUpdatedTimeMillis < System.currentTimeMillis() - 6 * 60 * 60 * 1000
                if (forceFetch || isCacheExpired) {
                    fetchAndStoreConfigs()
                }
            } catch (e: Exception) {
                BuzzLog.e(TAG, "Failed to fetchConfigsIfOutdated", e)
            }
        }
    }

    internal suspend fun <T> getDataStorePreference(key: Preferences.Key<T>, defaultValue: T): T {
        // May suspend on a network fetch before the read, so the value returned reflects any
        // refresh that just completed.
        fetchConfigsIfOutdated(false)
        return try {
            val data = dataStore.data.first()
            data[key] ?: defaultValue
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to get preference", e)
            defaultValue
        }
    }

    /**
     * Skips the staleness check and blocks the calling thread with runBlocking until DataStore
     * yields its current data; a key never stored returns defaultValue.
     */
    internal fun <T : Any> getDataStorePreferenceFromLocal(key: Preferences.Key<T>, defaultValue: T): T {
        return try {
            runBlocking {
                val data = dataStore.data.first()
                data[key] ?: defaultValue
            }
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to get preference", e)
            defaultValue
        }
    }
}
