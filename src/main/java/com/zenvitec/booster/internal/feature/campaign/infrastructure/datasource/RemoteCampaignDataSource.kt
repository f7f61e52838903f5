/*
 * Fetches a campaign from the remote API as an RxJava Single, either by campaign id or by campaign
 * type. Both calls send the injected app key and pass the user id as buid. Errors from the API
 * call or from mapping surface as Single errors.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.mapper.toSingleModel
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import com.zenvitec.booster.internal.library.network.di.AppKey
import io.reactivex.Single

internal class RemoteCampaignDataSource(
    private val buzzBoosterApi: BuzzBoosterApi,
    @AppKey private val appKey: String,
) {
    fun fetchCampaign(
        userId: String,
        campaignId: String,
    ): Single<Campaign> = buzzBoosterApi
        .fetchCampaign(
            appKey = appKey,
            campaignId = campaignId,
            buid = userId,
        )
        .flatMap { it.toSingleModel() }

    fun fetchCampaign(
        userId: String,
        campaignType: CampaignType,
    ): Single<Campaign> = buzzBoosterApi
        .fetchCampaignWithType(
            appKey = appKey,
            campaignType = campaignType.value,
            buid = userId,
        )
        .flatMap { dto ->
            dto.campaignPageResponseDto.toSingleModel().map {
                // Only the page part is mapped by toSingleModel here; the campaign id comes
                // straight from the response DTO.
                Campaign(
                    id = dto.id,
                    details = it,
                )
            }
        }
}
