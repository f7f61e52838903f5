package com.zenvitec.booster.internal.feature.component

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignComponent

/** A card to scratch: rewardText lies under the cover; once revealed the result is asked for at actionUrl. */
data class ScratchLotteryComponent(
    val rewardText: String,
    val scratchable: Boolean,
    val actionUrl: String,
) : CampaignComponent
