/*
 * Flattens a BuzzBoosterConfig into plain fields for local storage and rebuilds it: the secondary
 * constructor takes a model apart, and toModel puts it back together. Plugins become five flat
 * fields. Each page's destination becomes a type string plus one destination string.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.page.domain.Page

/** The last config from the server as it is kept in preferences. */
internal data class BuzzBoosterConfigLocalDto(
    val sdkEnable: Boolean,
    val autoSwipeIntervalMillis: Long,
    val point: Boolean,
    val externalPoint: ExternalPointPlugin.Enabled?,
    val isGifticonEnabled: Boolean,
    val isCouponEnabled: Boolean,
    val isTicketEnabled: Boolean,
    val pages: List<PageLocalDto>,
    val brandColorTheme: BrandColorTheme,
) {
    /**
     * destinationType is "campaign", "deeplink" or "unknown" as written by the constructor.
     * destination holds the campaign id, the URL, or an empty string respectively.
     */
    data class PageLocalDto(val id: String, val destinationType: String, val destination: String)

    /**
     * externalPoint keeps only the Enabled case. Any other plugin value is stored as null and
     * comes back as Disabled in toModel.
     */
    constructor(config: BuzzBoosterConfig) : this(
        config.sdkEnable,
        config.autoSwipeIntervalMillis,
        config.plugins.point,
        config.plugins.externalPoint as? ExternalPointPlugin.Enabled,
        config.plugins.isGifticonEnabled,
        config.plugins.isCouponEnabled,
        config.plugins.isTicketEnabled,
        config.pages.map {
            /**
             * The when is used as a value, so it must cover every destination kind; adding a kind
             * means mapping it here.
             */
            when (val destination = it.destination) {
                is Page.Destination.Campaign -> PageLocalDto(it.id, "campaign", destination.campaignId)
                is Page.Destination.DeepLink -> PageLocalDto(it.id, "deeplink", destination.url)
                Page.Destination.Unknown -> PageLocalDto(it.id, "unknown", "")
            }
        },
        config.brandColorTheme,
    )

    /**
     * Reverses the constructor. A destinationType other than "campaign" or "deeplink" becomes
     * Destination.Unknown, and the destination string is then ignored.
     */
    fun toModel() = BuzzBoosterConfig(
        sdkEnable = sdkEnable,
        autoSwipeIntervalMillis = autoSwipeIntervalMillis,
        plugins = Plugins(point, externalPoint ?: ExternalPointPlugin.Disabled, isGifticonEnabled, isCouponEnabled, isTicketEnabled),
        pages = pages.map {
            // The page id is carried over unchanged.
            Page(
                it.id,
                when (it.destinationType) {
                    "campaign" -> Page.Destination.Campaign(it.destination)
                    "deeplink" -> Page.Destination.DeepLink(it.destination)
                    else -> Page.Destination.Unknown
                },
            )
        },
        brandColorTheme = brandColorTheme,
    )
}
