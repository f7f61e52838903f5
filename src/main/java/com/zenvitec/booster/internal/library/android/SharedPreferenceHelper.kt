/*
 * Reads and writes single typed values in SharedPreferences through extension functions, with a
 * fixed fallback default for each supported type.
 */
package com.zenvitec.booster.internal.library.android

import android.content.Context
import android.content.SharedPreferences

object SharedPreferenceHelper {
    val defaultBoolean = false
    val defaultString = ""
    val defaultInteger = -1
    val defaultFloat = -1f
    val defaultLong = -1L

    /**
     * The branch is chosen by the reified T, not by defaultValue: a default of another type is
     * ignored and the type's fallback is used, e.g. get<Int>("k", "x") falls back to -1. Any type
     * other than the five listed throws UnsupportedOperationException.
     */
    inline fun <reified T> SharedPreferences.get(key: String, defaultValue: T? = null): T {
        return when (T::class) {
            String::class -> getString(key, defaultValue as? String ?: defaultString)
            Int::class -> getInt(key, defaultValue as? Int ?: defaultInteger)
            Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: defaultBoolean)
            Float::class -> getFloat(key, defaultValue as? Float ?: defaultFloat)
            Long::class -> getLong(key, defaultValue as? Long ?: defaultLong)
            else -> throw UnsupportedOperationException("Not yet implemented")
        } as T
    }

    /**
     * MODE_PRIVATE keeps the preferences file readable only by the calling app.
     */
    fun getPrefs(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * Dispatch is on the runtime value: null matches the String? branch, and putString(key, null)
     * removes the key. Any type outside the five handled, e.g. a Double, throws
     * UnsupportedOperationException.
     */
    fun SharedPreferences.set(key: String, value: Any?) {
        when (value) {
            is String? -> edit().let {
                it.putString(key, value)
                it.apply()
                it.commit()
            }
            is Int -> edit().let {
                it.putInt(key, value)
                it.apply()
                it.commit()
            }
            is Boolean -> edit().let {
                it.putBoolean(key, value)
                it.apply()
                it.commit()
            }
            is Float -> edit().let {
                it.putFloat(key, value)
                it.apply()
                it.commit()
            }
            is Long -> edit().let {
                it.putLong(key, value)
                it.apply()
                it.commit()
            }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }
}
