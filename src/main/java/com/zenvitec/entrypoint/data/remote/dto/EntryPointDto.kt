/*
 * Gson-bound data for one entry point, which map() turns into the domain EntryPointItem. The
 * category, type and landing strings become domain enums through a trimmed, case-insensitive name
 * match that falls back to UNKNOWN. The time strings are parsed with TimeUtils. extraData is
 * wrapped only when present.
 */
package com.zenvitec.entrypoint.data.remote.dto

import com.zenvitec.buzzad.benefit.core.utils.TimeUtils
import com.zenvitec.entrypoint.domain.model.EntryCategory
import com.zenvitec.entrypoint.domain.model.EntryPointItem
import com.zenvitec.entrypoint.domain.model.EntryType
import com.zenvitec.entrypoint.domain.model.ExtraData
import com.zenvitec.entrypoint.domain.model.Landing
import com.zenvitec.entrypoint.domain.model.LandingType
import com.google.gson.annotations.SerializedName
import java.util.Date

internal data class EntryPointDto(
    @SerializedName("id") val id: Int,
    @SerializedName("app_id") val appId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("entry_category") val entryCategory: String,
    @SerializedName("entry_type") val entryType: String,
    @SerializedName("landing_type") val landingType: String,
    @SerializedName("landing_url") val landingUrl: String,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("status_type") val statusType: Int,
    @SerializedName("display_order") val displayOrder: Int = 0,
    @SerializedName("extra_data") val extraData: Map<String, Any>? = null,
) {
    fun map(): EntryPointItem {
        val category =
            EntryCategory.values().find {
                // For example, an entry_category of " banner " trims to "banner" and matches a
                // constant named BANNER if one exists. A string that matches no constant name
                // becomes UNKNOWN.
                it.name.equals(entryCategory.trim(), ignoreCase = true)
            } ?: EntryCategory.UNKNOWN

        val type =
            EntryType.values().find {
                // This is the same trimmed, case-insensitive lookup as for the category, so an
                // unrecognised type becomes UNKNOWN rather than throwing.
                it.name.equals(entryType.trim(), ignoreCase = true)
            } ?: EntryType.UNKNOWN

        val landingTypeValue =
            LandingType.values().find {
                // The landing string gets the same lookup with an UNKNOWN fallback, and the result
                // is paired with landingUrl in Landing.
                it.name.equals(landingType.trim(), ignoreCase = true)
            } ?: LandingType.UNKNOWN

        // When TimeUtils.toDate returns null, startTime and endTime fall back to Date(), the
        // moment map() runs. A missing end therefore yields an item that ends at mapping time.
        return EntryPointItem(
            id = id,
            appId = appId,
            title = title,
            imageUrl = imageUrl,
            category = category,
            type = type,
            landing =
                Landing(
                    type = landingTypeValue,
                    url = landingUrl,
                ),
            startTime = TimeUtils.toDate(startTime) ?: Date(),
            endTime = TimeUtils.toDate(endTime) ?: Date(),
            statusType = statusType,
            displayOrder = displayOrder,
            extraData = extraData?.let { ExtraData(it) },
        )
    }
}
