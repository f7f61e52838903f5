package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

/**
 * The SDK settings the server answers for an app key. Every parameter has a default, so Gson builds it
 * through the no-arg constructor and a missing key keeps its default; plugins and brand_color_theme stay
 * required (the mapper fails without them).
 */
internal data class BuzzBoosterConfigResponseDto(
    @SerializedName("sdk_enable") val sdkEnable: Boolean = true,
    @SerializedName("auto_swipe_interval") val autoSwipeInterval: Long = 3000,
    @SerializedName("plugins") val plugins: PluginsDto? = null,
    @SerializedName("pages") val pages: List<PageResponseDTO> = emptyList(),
    @SerializedName("brand_color_theme") val brandColorTheme: BrandColorThemeDto? = null,
)

internal data class PageResponseDTO(
    @SerializedName("id") val id: String,
    @SerializedName("destination_type") val destinationType: String,
    @SerializedName("destination") val destination: String,
)
