/*
 * Holds an external profile that Gson builds from the JSON keys external_id, app_key and extra.
 * The extra field stays a raw JsonObject, and @Keep stops shrinking from removing or renaming the
 * class.
 */
package com.zenvitec.buzzad.benefit.externalprofile.domain.model

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalProfile(
    @SerializedName("external_id") val externalId: String,
    @SerializedName("app_key") val appKey: String,
    @SerializedName("extra") val extra: JsonObject,
)
