/*
 * Loads a campaign's page state by campaign id through CampaignRepository, handing back the
 * repository's Single as it is.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository

import io.reactivex.Single

class FetchCampaignPageState(
    private val campaignRepository: CampaignRepository
) {

    operator fun invoke(campaignId: String): Single<CampaignPageState> {
        return campaignRepository.fetchCampaignPageState(campaignId)
    }
}
