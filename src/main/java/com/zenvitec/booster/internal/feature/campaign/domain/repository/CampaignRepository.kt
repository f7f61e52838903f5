package com.zenvitec.booster.internal.feature.campaign.domain.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState

import io.reactivex.a0_2

interface CampaignRepository {

    fun fetchCampaignPageState(campaignId: String): a0_2<CampaignPageState>
    fun updateCampaignPageState(campaignPageState: CampaignPageState)

    /**
     * Both overloads take userId first. The second argument's type, a String id or a CampaignType,
     * picks the lookup.
     */
    fun fetchCampaign(userId: String, campaignId: String): a0_2<Campaign>

    fun fetchCampaign(userId: String, campaignType: CampaignType): a0_2<Campaign>
}
