/*
 * Fetches the view data of a single reward box with a GET to the rewardbox endpoint and hands it
 * to a callback. Like the open request, it puts the app id and box id into a parameter map and
 * starts a new BehaviorExecutor that uses the bearer token type. It then maps the executor's
 * failure and success callbacks into a BehaviorResult of RewardBoxViewData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxViewData

internal class RetrieveBox(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        boxId: String,
        response: (BehaviorResult<RewardBoxViewData>) -> Unit,
    ) {
        // Values are typed as nullable, though both values set here are non-null; unlike the open
        // request, no user id is sent.
        val parameters: HashMap<String, String?> = hashMapOf(
            "appID" to behaviorContext.appId,
            "boxID" to boxId
        )
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            paramUrl = "rewardbox",
            paramVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            parameters = parameters,
            responseType = ResRewardBoxView::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardBoxView> {
                // The failure object is passed through unchanged inside the result, so the caller
                // decides how to react.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardBoxView) {
                    // Only the result field of ResRewardBoxView reaches the caller, wrapped as a
                    // success.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }).also {
            it.execute()
        }
    }
}
