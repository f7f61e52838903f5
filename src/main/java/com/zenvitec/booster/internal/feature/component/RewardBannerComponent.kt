/*
 * Holds the text, optional type and optional drawable for a reward banner.
 */
package com.zenvitec.booster.internal.feature.component

import androidx.annotation.DrawableRes

internal data class RewardBannerComponent(
    val type: String? = null,
    val description: String,
    @DrawableRes val imageId: Int? = null,
)
