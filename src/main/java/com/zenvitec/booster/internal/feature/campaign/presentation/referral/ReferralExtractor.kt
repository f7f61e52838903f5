/*
 * Maps a Referral-typed campaign to its Referral, read through the type's component and
 * campaignReferral.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral

internal object ReferralExtractor : (Campaign) -> Referral {
    override fun invoke(campaign: Campaign): Referral {
        // A campaign of any other type fails this cast with ClassCastException.
        val referralCampaignType = campaign.details.type as CampaignType.Referral
        return referralCampaignType.component.campaignReferral.referral
    }
}
