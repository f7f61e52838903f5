/*
 * Sends a participation action for a user to a given URL and turns the API response into campaign
 * details.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignDetails
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single

internal class CampaignActionServiceImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
) : CampaignActionService {
    override fun participate(
        url: String,
        userId: String,
    ): Single<CampaignDetails> {
        // flatMap is needed because the response mapper itself returns a Single; a failure there
        // or in the request fails the whole call.
        return buzzBoosterApi.sendCampaignAction(url, userId).flatMap { it.toSingleModel() }
    }
}
