/*
 * Gson shape of one in-app message item from the API.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure

import com.zenvitec.booster.internal.feature.inappmessage.domain.InAppMessage

import com.google.gson.annotations.SerializedName

data class InAppMessageItemResponseDto(
    @SerializedName("campaign_id")
    val campaignId: String?,
    @SerializedName("deeplink")
    val deepLink: String?,
    @SerializedName("destination")
    val destination: String?,
    @SerializedName("image_url")
    val imageUrl: String,
) {
    /**
     * The three nullable text fields become empty strings when absent, while imageUrl is passed
     * through as is, so callers of the domain model never see null text.
     */
    fun toModel(): InAppMessage {
        return InAppMessage(
            campaignId = campaignId.orEmpty(),
            deepLink = deepLink.orEmpty(),
            destination = destination.orEmpty(),
            imageUrl = imageUrl,
        )
    }
}
