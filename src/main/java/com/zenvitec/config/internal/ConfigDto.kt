/*
 * Holds one key and its string value from the configs response, filled by Gson.
 */
package com.zenvitec.config.internal

import com.google.gson.annotations.SerializedName

internal data class ConfigDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String,
)
