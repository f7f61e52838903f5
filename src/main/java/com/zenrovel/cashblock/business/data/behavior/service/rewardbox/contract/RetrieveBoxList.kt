/*
 * Fetches a list of reward boxes with a GET to rewardbox/list and returns a list of
 * RewardBoxListData through a callback. The request can be limited to given box ids. The parameter
 * map always holds the app id and gains a boxID entry only when ids are supplied. It is then
 * handed to a new BehaviorExecutor that is started at once, and the executor's callbacks are
 * wrapped as a BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardbox.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardbox.response.ResRewardBoxList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardhbox.entity.RewardBoxListData

internal class RetrieveBoxList(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        boxId: List<String>? = null,
        response: (BehaviorResult<List<RewardBoxListData>>) -> Unit,
    ) {
        val parameters: HashMap<String, String?> = hashMapOf("appID" to behaviorContext.appId)
        parameters.also {
            // A null or empty list leaves boxID out entirely instead of sending an empty value.
            if (!boxId.isNullOrEmpty()) {
                // Ids are sent as one comma-joined value, for example listOf("a", "b") becomes
                // "a,b".
                it["boxID"] = boxId.joinToString(",")
            }
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            paramUrl = "rewardbox/list",
            paramVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            parameters = parameters,
            responseType = ResRewardBoxList::class.java,
            iResponse = object : BehaviorExecutor.IResponse<ResRewardBoxList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                // The decoded result list is handed over as it is, and no check against the
                // requested ids happens here.
                override fun onSuccess(success: ResRewardBoxList) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }).also {
            it.execute()
        }
    }
}
