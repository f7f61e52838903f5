/*
 * Serves campaigns from a remote source and keeps per-campaign page state in a local source.
 * Fetching by campaign id passes the fetched campaign to the local page-state update, while
 * fetching by campaign type only reads from the remote source. Page-state reads do not fail when
 * nothing is stored; they fall back to a new state for the requested id.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.repository

import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.repository.CampaignRepository
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.LocalCampaignDataSource
import com.zenvitec.booster.internal.feature.campaign.infrastructure.datasource.RemoteCampaignDataSource
import io.reactivex.Single

internal class CampaignRepositoryImpl(
    private val remoteDataSource: RemoteCampaignDataSource,
    private val localDataSource: LocalCampaignDataSource,
) : CampaignRepository {
    override fun fetchCampaign(
        userId: String,
        campaignId: String,
    ): Single<Campaign> {
        // The local write runs only on success, before subscribers receive the campaign; a remote
        // error skips it.
        return remoteDataSource.fetchCampaign(userId, campaignId).doOnSuccess {
            localDataSource.updateCampaignPageState(it)
        }
    }

    override fun fetchCampaignPageState(campaignId: String): Single<CampaignPageState> {
        // Using create delays the local read until subscription, so each subscriber reads the
        // current stored value.
        return Single.create {
            localDataSource.fetchCampaignPageState(campaignId)?.let { campaignPageState ->
                it.onSuccess(campaignPageState)
            } ?: run {
                // No stored state yet: fall back to a fresh state with default values
                it.onSuccess(CampaignPageState(campaignId))
            }
        }
    }

    override fun updateCampaignPageState(campaignPageState: CampaignPageState) {
        localDataSource.updateCampaignPageState(campaignPageState)
    }

    /**
     * Unlike the id-based fetch, this one stores nothing locally.
     */
    override fun fetchCampaign(
        userId: String,
        campaignType: CampaignType,
    ): Single<Campaign> {
        return remoteDataSource.fetchCampaign(userId, campaignType)
    }
}
