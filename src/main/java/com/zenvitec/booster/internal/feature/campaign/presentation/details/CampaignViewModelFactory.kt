/*
 * Supplies CampaignViewModel instances to a ViewModelProvider, handing each one the six
 * dependencies this factory was constructed with. Those include the user id marked @UserId.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.user.di.UserId
import com.zenvitec.booster.internal.feature.user.di.UserScope

@UserScope
internal class CampaignViewModelFactory(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    @UserId private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState,
) : ViewModelProvider.Factory {
    /**
     * Builds a new CampaignViewModel on each call. The cast is unchecked because T is only known
     * to be assignable from CampaignViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CampaignViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CampaignViewModel(
                fetchCampaign = fetchCampaign,
                fetchBuzzBoosterConfig = fetchBuzzBoosterConfig,
                campaignActionService = campaignActionService,
                userId = userId,
                updateCampaignPageState = updateCampaignPageState,
                fetchCampaignPageState = fetchCampaignPageState,
            ) as T
        }
        // Any other requested class is rejected, with no message.
        throw IllegalArgumentException()
    }
}
