/*
 * Looks up one campaign for a user through CampaignRepository; the type of the second argument
 * picks the overload, a String id or a CampaignType.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.user.di.UserScope

import io.reactivex.Single

@UserScope
class FetchCampaign(
    private val campaignRepository: CampaignRepository
) {

    operator fun invoke(campaignId: String, userId: String): Single<Campaign> {
        // The repository takes userId first, so the order flips here; both are Strings, so a
        // swapped pair would compile and query the wrong ids.
        return campaignRepository.fetchCampaign(userId, campaignId)
    }

    operator fun invoke(userId: String, campaignType: CampaignType): Single<Campaign> {
        return campaignRepository.fetchCampaign(userId, campaignType)
    }
}
