/*
 * Stores each unit's Config as Gson JSON in SharedPreferences under the unit id, and every read
 * re-parses that string through loadConfig.
 */
package com.zenvitec.lib.config.data

import android.content.SharedPreferences
import com.zenvitec.lib.config.domain.model.Config
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.Single

class ConfigLocalDataSource(private val preferences: SharedPreferences) : ConfigDataSource {
    override fun getAllConfig(unitId: String): Single<Config> {
        // Loading runs when the Single is subscribed, not when it is built.
        return Single.create { emitter ->
            emitter.onSuccess(loadConfig(unitId))
        }
    }

    override fun getValue(unitId: String, key: String): String? {
        return loadConfig(unitId).getValue(key)
    }

    override fun updateConfig(unitId: String, config: Config) {
        val json = Gson().toJson(config)
        // apply() replaces this unit's stored JSON in memory at once and writes it to disk later.
        preferences.edit().putString(unitId, json).apply()
    }

    private fun loadConfig(unitId: String): Config {
        val configString = preferences.getString(unitId, null)
        val configLoadTypeToken = object : TypeToken<Config>() {}.type

        // Missing or malformed JSON yields an empty Config instead of an error, so callers just
        // see no values.
        return if (configString != null) {
            try {
                Gson().fromJson<Config>(configString, configLoadTypeToken)
            } catch (e: JsonParseException) {
                Config(HashMap())
            }
        } else {
            Config(HashMap())
        }
    }
}
