/*
 * Defines how campaigns and their page state are loaded and saved: reads hand back an RxJava
 * Single, while the page-state update returns nothing to observe.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState

import io.reactivex.Single

interface CampaignRepository {

    fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState>
    fun updateCampaignPageState(campaignPageState: CampaignPageState)

    /**
     * Both overloads take userId first and look up one campaign, either by its id or by a
     * CampaignType.
     */
    fun fetchCampaign(userId: String, campaignId: String): Single<Campaign>

    fun fetchCampaign(userId: String, campaignType: CampaignType): Single<Campaign>
}
