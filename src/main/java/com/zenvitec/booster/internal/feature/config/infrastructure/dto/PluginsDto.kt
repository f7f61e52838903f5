/*
 * Describes the plugin section of a JSON config read through Gson: four feature flags, whose JSON
 * keys differ from the property names, and one nested external point block.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal data class PluginsDto(
    @SerializedName("pointsystem")
    val point: Boolean = false,
    @SerializedName("naverpay")
    val externalPoint: ExternalPointDto,
    @SerializedName("gifticon")
    val isGifticonEnabled: Boolean = false,
    @SerializedName("coupon")
    val isCouponEnabled: Boolean = false,
    @SerializedName("ticket")
    val isTicketEnabled: Boolean = false,
) {
    /**
     * Holds the raw external point settings. The mapper turns them into an Enabled plugin with all
     * three strings only when isEnabled is true.
     */
    internal data class ExternalPointDto(
        @SerializedName("is_enabled")
        val isEnabled: Boolean,
        @SerializedName("entry_view_message")
        val entryViewMessage: String,
        @SerializedName("exchange_text")
        val exchangeButtonText: String,
        @SerializedName("landing_url")
        val landingUrl: String,
    )
}
