package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository

class UpdateCampaignPageState(
    private val campaignRepository: CampaignRepository
) {

    /**
     * Returns Unit, so callers get no Single to observe, unlike with FetchCampaignPageState.
     */
    operator fun invoke(campaignPageState: CampaignPageState) {
        campaignRepository.updateCampaignPageState(campaignPageState)
    }
}
