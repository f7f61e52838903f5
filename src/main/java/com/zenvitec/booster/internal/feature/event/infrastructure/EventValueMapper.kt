/*
 * Converts a map or JSONObject of event properties into a map of strings that keeps key order.
 * Strings, booleans, numbers, dates, URLs and UUIDs become their toString(). Nested JSONArray and
 * JSONObject values are checked recursively by isSupportedJson and written back as JSON text
 * through Gson's JsonParser.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure

import com.google.gson.JsonParser
import org.json.JSONArray
import org.json.JSONObject
import java.net.URL
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID

internal class EventValueMapper {
    private val gson = JsonParser()

    private fun isPrimitiveValue(value: Any?): Boolean {
        if (value == null) {
            return false
        }
        return when (value) {
            is String -> true
            is Boolean -> true
            is Number -> true
            is Date -> true
            is URL -> true
            is UUID -> true
            else -> false
        }
    }

    /**
     * Walks arrays and objects depth-first and returns false as soon as a nested element fails.
     * Any value that is neither a JSONArray nor a JSONObject yields true.
     */
    private fun isSupportedJson(value: Any?): Boolean {
        if (value is JSONArray) {
            val length = value.length()
            for (i in 0 until length) {
                val elementValue = value[i]
                if (isPrimitiveValue(elementValue)) {
                    continue
                }
                if (isSupportedJson(elementValue)) {
                } else {
                    return false
                }
            }
        }

        if (value is JSONObject) {
            val keys = value.keys()
            while (keys.hasNext()) {
                val elementValue = value.get(keys.next())
                if (isPrimitiveValue(elementValue)) {
                    continue
                }
                if (isSupportedJson(elementValue)) {
                    continue
                } else {
                    return false
                }
            }
        }
        return true
    }

    private fun toEventValueString(value: Any): String {
        if (this.isPrimitiveValue(value)) {
            return value.toString()
        }
        if (isSupportedJson(value)) {
            // The JSON text from value.toString() is parsed and printed again by Gson, so the
            // stored value is a JSON string.
            return gson.parse(value.toString()).toString()
        } else {
            throw RuntimeException("${value} is not supported type")
        }
    }

    /**
     * The map is wrapped in a JSONObject first, so nested maps and collections become JSON types
     * before the checks run.
     */
    fun eventValuesFrom(map: Map<String, Any>): Map<String, String> {
        return eventValuesFrom(JSONObject(map))
    }

    fun eventValuesFrom(jsonObject: JSONObject): Map<String, String> {
        val eventValues = LinkedHashMap<String, String>()
        if (jsonObject.keys() == JSONObject.NULL) {
            return eventValues
        }
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value: Any = jsonObject.get(key)
            eventValues.put(key, toEventValueString(value))
        }
        return eventValues
    }
}
