package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/**
 * toSizeStyle builds this style from a string and turns any unknown value into None.
 */
data class ImageComponent(val url: String, val style: SizeStyle): CampaignComponent {
    enum class SizeStyle {
        Fit,
        None
    }
}
