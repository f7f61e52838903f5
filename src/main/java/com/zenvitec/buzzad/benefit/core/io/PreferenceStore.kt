package com.zenvitec.buzzad.benefit.core.io

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * DataStore over the SharedPreferences file of the given name. Values are kept as JSON, so a value
 * set as one type can be read back as a compatible one (true as "true").
 */
class PreferenceStore(context: Context, name: String) : DataStore {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun <T> get(key: String, type: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: RuntimeException) {
            null
        }
    }

    override fun <T> set(key: String, value: T) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private val gson = Gson()
    }
}
