/*
 * Converts the network config response into the domain BuzzBoosterConfig. toModel is the entry
 * point: it hands the external point block and each page entry to private helpers, and fills any
 * missing dark colors from the light ones.
 */
package com.zenvitec.booster.internal.feature.config.infrastructure.dto.mapper

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.model.Plugins
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.BuzzBoosterConfigResponseDto
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.PageResponseDTO
import com.zenvitec.booster.internal.feature.config.infrastructure.dto.PluginsDto
import com.zenvitec.booster.internal.feature.page.domain.Page

/**
 * Picks the variant from isEnabled alone. When it is false the three strings are dropped, so
 * Disabled carries no text.
 */
private fun PluginsDto.ExternalPointDto.toExternalPointPlugin(): ExternalPointPlugin = if (isEnabled) {
    ExternalPointPlugin.Enabled(
        entryViewMessage,
        exchangeButtonText,
        landingUrl,
    )
} else {
    ExternalPointPlugin.Disabled
}

/**
 * Matches destinationType against exact lowercase strings. For example, "Campaign" falls to
 * Unknown, which drops the destination value but keeps the id.
 */
private fun PageResponseDTO.toPage(): Page = Page(
    id = id,
    destination = when (destinationType) {
        "campaign" -> Page.Destination.Campaign(destination)
        "deeplink" -> Page.Destination.DeepLink(destination)
        else -> Page.Destination.Unknown
    },
)

/**
 * Throws NullPointerException if plugins or brandColorTheme is null. Each dark color falls back to
 * its light counterpart: if darkPrimary is null and primary is set, darkPrimary takes primary's
 * value. Pages keep their response order.
 */
internal fun BuzzBoosterConfigResponseDto.toModel(): BuzzBoosterConfig = BuzzBoosterConfig(
    sdkEnable = sdkEnable,
    autoSwipeIntervalMillis = autoSwipeInterval,
    plugins = Plugins(
        plugins!!.point,
        plugins.externalPoint.toExternalPointPlugin(),
        plugins.isGifticonEnabled,
        plugins.isCouponEnabled,
        plugins.isTicketEnabled,
    ),
    pages = pages.map { it.toPage() },
    brandColorTheme = BrandColorTheme(
        lightPrimary = brandColorTheme!!.primary,
        lightSecondary = brandColorTheme.secondary,
        lightSecondaryVariant = brandColorTheme.secondaryVariant,
        darkPrimary = brandColorTheme.darkPrimary ?: brandColorTheme.primary,
        darkSecondary = brandColorTheme.darkSecondary ?: brandColorTheme.secondary,
        darkSecondaryVariant = brandColorTheme.darkSecondaryVariant ?: brandColorTheme.secondaryVariant,
    ),
)
