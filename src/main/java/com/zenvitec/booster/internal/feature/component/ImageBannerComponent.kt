/*
 * Holds the banners for an image banner component. Each banner pairs an image URL with nullable
 * destination URLs keyed by string.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

internal data class ImageBannerComponent(
    val items: List<ImageBanner>,
) : CampaignComponent {
    data class ImageBanner(
        val imageUrl: String,
        val destinationMap: Map<String, String?>,
    )
}
