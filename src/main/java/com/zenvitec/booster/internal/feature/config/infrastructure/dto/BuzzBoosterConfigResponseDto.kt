package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

/** The SDK settings the server answers for an app key. */
internal data class BuzzBoosterConfigResponseDto(
    @SerializedName("sdk_enable") val sdkEnable: Boolean = true,
    @SerializedName("auto_swipe_interval") val autoSwipeInterval: Long = 3000,
    @SerializedName("plugins") val plugins: PluginsDto,
    @SerializedName("pages") val pages: List<PageResponseDTO> = emptyList(),
    @SerializedName("brand_color_theme") val brandColorTheme: BrandColorThemeDto,
)

internal data class PageResponseDTO(
    @SerializedName("id") val id: String,
    @SerializedName("destination_type") val destinationType: String,
    @SerializedName("destination") val destination: String,
)
