/*
 * Opens one reward box for one user by sending a POST to the rewardbox/open endpoint, and reports
 * the outcome through a callback. Each call builds a parameter map and passes it to a new
 * BehaviorExecutor, together with the bearer token type and the ResRewardBoxOpen response class,
 * then starts it at once. The executor's failure or success callback is turned into a
 * BehaviorResult of RewardBoxReward for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxOpen
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxReward

internal class PostOpen(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        userId: String,
        boxId: String,
        response: (BehaviorResult<RewardBoxReward>) -> Unit,
    ) {
        // The app id comes from the shared context, so callers supply only the user and box ids.
        val parameters: HashMap<String, String> = hashMapOf(
            "appID" to behaviorContext.appId,
            "userID" to userId,
            "boxID" to boxId,
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            paramUrl = "rewardbox/open",
            paramVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            parameters = parameters,
            responseType = ResRewardBoxOpen::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardBoxOpen> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                // Only the result field of the decoded response is passed on, wrapped as a
                // success.
                override fun onSuccess(success: ResRewardBoxOpen) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }).also {
            // Each invoke creates a fresh executor and starts it here, and no reference to it is
            // kept afterwards.
            it.execute()
        }
    }
}
