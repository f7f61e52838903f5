/*
 * Carries one list entry point as Gson reads it from JSON, keyed by the snake_case names in the
 * annotations, and converts it to the domain model.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure

import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint

import com.google.gson.annotations.SerializedName

internal data class ListEntryPointDto(
    @SerializedName("label")
    val label: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("campaign_id")
    val campaignId: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("destination")
    val destination: String?,
) {
    /**
     * Copies every field one to one, renaming only icon to iconUrl, and keeps the three nullable
     * fields nullable.
     */
    fun toModel(): ListEntryPoint = ListEntryPoint(
        label = label,
        name = name,
        iconUrl = icon,
        campaignId = campaignId,
        deeplink = deeplink,
        destination = destination,
    )
}
