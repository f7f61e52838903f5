/*
 * Maps a banner JSON object into the domain Banner, using Gson field names taken from the private
 * constants object below. Campaign id, deeplink and destination are nullable and become empty
 * strings in toModel, while the other five fields are copied as they are.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.dto

import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.google.gson.annotations.SerializedName

internal data class BannerResponseDto(
    @SerializedName(BannerEntityResponseJsonFiledName.CAMPAIGN_ID) val campaignId: String?,
    @SerializedName(BannerEntityResponseJsonFiledName.DEEPLINK) val deeplink: String?,
    @SerializedName(BannerEntityResponseJsonFiledName.DESTINATION) val destination: String?,
    @SerializedName(BannerEntityResponseJsonFiledName.SUB_TEXT) val subText: String,
    @SerializedName(BannerEntityResponseJsonFiledName.TITLE_FIRST_TEXT) val titleFirstText: String,
    @SerializedName(BannerEntityResponseJsonFiledName.TITLE_SECOND_TEXT) val titleSecondText: String,
    @SerializedName(BannerEntityResponseJsonFiledName.IMAGE_URL) val imageUrl: String,
    @SerializedName(BannerEntityResponseJsonFiledName.BACKGROUND_COLOR) val backgroundColor: String
) {
    // Missing identifiers and links fall back to empty strings.
    fun toModel() = Banner(
        campaignId = campaignId ?: "",
        deeplink = deeplink ?: "",
        destination = destination ?: "",
        subText = subText,
        titleFirstText = titleFirstText,
        titleSecondText = titleSecondText,
        imageUrl = imageUrl,
        backgroundColor = backgroundColor
    )
}

/**
 * Private to this file; its values are compile-time constants, which lets them appear in the
 * SerializedName annotations.
 */
private object BannerEntityResponseJsonFiledName {
    const val CAMPAIGN_ID = "campaign_id"
    const val DEEPLINK = "deeplink"
    const val DESTINATION = "destination"
    /**
     * JSON keys do not always match property names: subText is read from sub_title, and the two
     * title fields are read from first_title and second_title.
     */
    const val SUB_TEXT = "sub_title"
    const val TITLE_FIRST_TEXT = "first_title"
    const val TITLE_SECOND_TEXT = "second_title"
    const val IMAGE_URL = "image_url"
    const val BACKGROUND_COLOR = "background_color"
}
