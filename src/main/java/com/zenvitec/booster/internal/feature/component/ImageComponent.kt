/*
 * Holds an image campaign component's URL and sizing style; the String parser maps exactly "fit"
 * to Fit and any other text, even "Fit", to None.
 */
package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

data class ImageComponent(val url: String, val style: SizeStyle): CampaignComponent {
    enum class SizeStyle {
        Fit,
        None
    }
}

fun String.toSizeStyle(): ImageComponent.SizeStyle {
    return if (this == "fit") {
        ImageComponent.SizeStyle.Fit
    } else if (this == "none") {
        ImageComponent.SizeStyle.None
    } else {
        ImageComponent.SizeStyle.None
    }
}
