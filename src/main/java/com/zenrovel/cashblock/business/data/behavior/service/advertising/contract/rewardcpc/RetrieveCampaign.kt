/*
 * Fetches reward CPC campaign data with a GET to advertising/rewardCPC, version 1.2.0, sending
 * only the device ad id as a parameter. Each invoke builds a fresh BehaviorExecutor from the
 * shared BehaviorContext with the BLOCK_BEARER token type and starts it with execute(). Its
 * success or failure callback is mapped to a BehaviorResult and passed to the caller's response
 * lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.ResRewardCPCCampaign
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class RetrieveCampaign(private val behaviorContext: BehaviorContext) {

    /**
     * The result's element type is nullable, so callers must be ready for a success that holds no
     * campaign.
     */
    operator fun invoke(
        deviceAdid: String,
        response: (BehaviorResult<RewardCPCCampaignData?>) -> Unit
    ) {
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appId = this.behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = this.behaviorContext.behaviorVerifier,
            target = "advertising/rewardCPC",
            version = "1.2.0",
            method = BehaviorExecutor.Method.GET,
            reqParams = hashMapOf("deviceADID" to deviceAdid),
            responseSpec = ResRewardCPCCampaign::class.java,
            response = object : BehaviorExecutor.IResponse<ResRewardCPCCampaign> {
                override fun onSuccess(success: ResRewardCPCCampaign) {
                    // The campaign field is passed straight through; the rest of
                    // ResRewardCPCCampaign is dropped.
                    response.invoke(BehaviorResult.postSuccess(success.bannerRewardCampaign))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
