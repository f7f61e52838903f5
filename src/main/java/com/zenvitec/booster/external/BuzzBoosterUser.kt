/*
 * Holds a user id, an optional marketing opt-in flag and a property map. It round-trips through a
 * JSON string with the keys userId, isOptInToMarketing and properties. Builder starts empty or
 * from an existing user, collects changes, and produces a new immutable user.
 */
package com.zenvitec.booster.external

import org.json.JSONException
import org.json.JSONObject

data class BuzzBoosterUser(
    val userId: String,
    val isOptInToMarketing: Boolean? = null,
    val properties: Map<String, Any> = emptyMap()
) {
    internal fun toJSONString(): String {
        val json = JSONObject()
        json.put("userId", userId)
        // JSONObject.put with a null value removes the key, so an unset opt-in is left out of the
        // JSON rather than written as null.
        json.put("isOptInToMarketing", isOptInToMarketing)

        val properties = JSONObject()
        for (property in this.properties) {
            properties.put(property.key, property.value)
        }
        json.put("properties", properties)

        return json.toString()
    }

    companion object {
        internal fun fromJSONString(jsonString: String): BuzzBoosterUser {
            val json = JSONObject(jsonString)

            // userId and properties are required, and getString or getJSONObject throws
            // JSONException when either is missing.
            val userId = json.getString("userId")
            var optInToMarketing: Boolean? = null
            // The key is absent when opt-in was null, so JSONException here maps back to null.
            try {
                optInToMarketing = json.getBoolean("isOptInToMarketing")
            } catch (e: JSONException) {}

            val properties = mutableMapOf<String, Any>()
            val propertiesJson = json.getJSONObject("properties")
            // Values come back as org.json types, so nested maps return as JSONObject and may not
            // equal the original objects.
            for (key in propertiesJson.keys()) {
                val value = propertiesJson.get(key)
                properties[key] = value
            }
            return BuzzBoosterUser(
                userId = userId,
                isOptInToMarketing = optInToMarketing,
                properties = properties
            )
        }
    }

    /**
     * build throws RuntimeException unless setUserId was called or the source user supplied an id.
     */
    class Builder {
        private var optInToMarketing: Boolean? = null
        private var userId: String? = null
        private var properties: MutableMap<String, Any> = mutableMapOf()

        constructor()
        constructor(user: BuzzBoosterUser?) {
            if (user != null) {
                optInToMarketing = user.isOptInToMarketing
                userId = user.userId
                // A mutable copy lets addProperty change this builder without touching the source
                // user's map.
                properties = user.properties.toMutableMap()
            }
        }

        fun setUserId(userId: String) = apply {
            this.userId = userId
        }

        fun setOptInMarketing(isOptInToMarketing: Boolean) = apply {
            this.optInToMarketing = isOptInToMarketing
        }

        fun addProperty(key: String, value: Any) = apply {
            this.properties[key] = value
        }

        /**
         * toMap copies the properties, so later addProperty calls on this builder do not leak into
         * the built user.
         */
        fun build() = BuzzBoosterUser(
            userId = userId ?: throw RuntimeException("User Id must be set"),
            isOptInToMarketing = optInToMarketing,
            properties = properties.toMap()
        )
    }
}
