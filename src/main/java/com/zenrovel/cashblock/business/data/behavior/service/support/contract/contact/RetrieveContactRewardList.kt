/*
 * Loads the contact reward list with a GET to "support/contacts/rewards" at version 1.0.0, using
 * the bearer token type. The reply is parsed as ResContactRewardList. Its result reaches the
 * caller as a BehaviorResult holding a List of RewardContactRewardData, and a failure reaches the
 * caller as the executor's Failure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.contact.ResContactRewardList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRewardData

internal class RetrieveContactRewardList(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        response: (BehaviorResult<List<RewardContactRewardData>>) -> Unit,
    ) {
        // No extraParams argument is given here, so this class adds no filter or paging values to
        // the request, unlike the notice list call.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/contact/rewards",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            resultClass = ResContactRewardList::class.java,
            responseListener = object : BehaviorExecutor.IResponse<ResContactRewardList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The result field is forwarded as it arrives; this class neither filters nor
                // sorts the list.
                override fun onSuccess(success: ResContactRewardList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
