/*
 * Posts a cpc id and a device ad id to the advertising/rewardCPC endpoint, version 1.2.0, and
 * reports the outcome through a caller-supplied callback. The invoke operator builds the request
 * map and hands it to a new BehaviorExecutor, along with the shared BehaviorContext's context, app
 * id and verifier and the BLOCK_BEARER token type. It then starts the executor with execute(), and
 * the executor's success or failure callback is turned into a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc.ResRewardCPCParticipate
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCParticipateData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostParticipate(private val behaviorContext: BehaviorContext) {

    operator fun invoke(
        deviceAdid: String, cpcId: String,
        response: (BehaviorResult<RewardCPCParticipateData>) -> Unit
    ) {
        val reqParams = hashMapOf(
            "cpcID" to cpcId,
            "deviceADID" to deviceAdid,
        )
        // metaData is added only when the verifier's value is non-empty, so an empty string leaves
        // the key out of the request entirely.
        if (behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
            reqParams["metaData"] = behaviorContext.behaviorVerifier.metaData
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            target = "advertising/rewardCPC",
            version = "1.2.0",
            method = BehaviorExecutor.Method.POST,
            reqParams = reqParams,
            responseSpec = ResRewardCPCParticipate::class.java,
            response = object : BehaviorExecutor.IResponse<ResRewardCPCParticipate> {
                override fun onSuccess(success: ResRewardCPCParticipate) {
                    // Only the bannerRewardParticipate field of the parsed response reaches the
                    // caller; the rest of ResRewardCPCParticipate is dropped.
                    response.invoke(BehaviorResult.postSuccess(success.bannerRewardParticipate))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
