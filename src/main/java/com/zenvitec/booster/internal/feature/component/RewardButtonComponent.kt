/*
 * Carries the title, amount text and drawable that RewardButton shows, as one kind of campaign
 * component.
 */
package com.zenvitec.booster.internal.feature.component

import androidx.annotation.DrawableRes
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

internal data class RewardButtonComponent(
    val text: String,
    val amount: String,
    @DrawableRes val imageId: Int,
) : CampaignComponent
