/*
 * Fetches the message data tied to one advertise ID with a GET to "support/contact/reward/info" at
 * version 1.0.0, using the bearer token type. The executor parses the reply as
 * ResContactRewardRequireMessage. The listener then forwards that reply's result field, or the
 * executor's Failure, to the caller's callback.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.contact.ResContactRewardRequireMessage
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData

internal class RetrieveContactRequireMessage(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        advertiseId: String,
        response: (BehaviorResult<RewardContactRequireMessageData>) -> Unit,
    ) {
        // The only parameter is a one-entry map under "advertiseID", the same key that
        // PostContactReward uses for its required advertise value.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/contact/reward/info",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            extraParams = hashMapOf("advertiseID" to advertiseId),
            resultClass = ResContactRewardRequireMessage::class.java,
            responseListener = object : BehaviorExecutor.IResponse<ResContactRewardRequireMessage> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The response wrapper is not passed on; only its result field reaches the caller,
                // as RewardContactRequireMessageData.
                override fun onSuccess(success: ResContactRewardRequireMessage) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
