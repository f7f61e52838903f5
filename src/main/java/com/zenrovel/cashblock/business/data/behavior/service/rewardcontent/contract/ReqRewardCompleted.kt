/*
 * Sends the participation call for one reward content item and reports the outcome through a
 * callback. invoke builds a BehaviorExecutor for advertising/rc/participate with the app, user and
 * item ids as parameters, and execute starts it. The executor's IResponse is adapted so that both
 * failures and successes reach the caller's lambda, wrapped in a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response.ResRewardCompleted
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData

class ReqRewardCompleted(private val behaviorContext: BehaviorContext) {
    operator fun invoke(userId: String, rewardContentId: String, response: (result: BehaviorResult<RewardCompletedData>) -> Unit) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = """advertising/rc/participate""",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf<String, Any>().also {
                // The app id comes from the shared context, so callers supply only the user id and
                // the item id.
                it["appID"] = behaviorContext.appId
                it["userID"] = userId
                it["rcID"] = rewardContentId
            },
            responseSchemeClass = ResRewardCompleted::class.java,
            response = object : BehaviorExecutor.IResponse<ResRewardCompleted> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardCompleted) {
                    // Only the mapped RewardCompletedData is forwarded. It holds a default value
                    // unless the mapper of ResRewardCompleted has run.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
