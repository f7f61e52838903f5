/*
 * Fetches a list of reward content items for a user and delivers them through a callback. invoke
 * configures a BehaviorExecutor as a GET to advertising/rc/list with the app id, user id, device
 * ad id, lastId, limit and type as parameters, then calls execute. The anonymous IResponse turns
 * either the executor's failure or the parsed ResRewardContentList into a BehaviorResult for the
 * caller's lambda.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response.ResRewardContentList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData

class ReqRewardContent(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        userId: String,
        deviceAdId: String,
        lastId: String,
        limit: Int,
        rewardContentType: String,
        response: (result: BehaviorResult<out List<RewardContentListData>>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = """advertising/rc/list""",
            version = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf<String, Any>().also {
                it["appID"] = behaviorContext.appId
                it["userID"] = userId
                it["deviceADID"] = deviceAdId
                it["lastID"] = lastId
                // limit is stored as an Int, so the params map holds values of mixed types, which
                // is why it is typed as String to Any.
                it["limit"] = limit
                it["rcType"] = rewardContentType
            },
            responseSchemeClass = ResRewardContentList::class.java,
            response = object : BehaviorExecutor.IResponse<ResRewardContentList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResRewardContentList) {
                    // The mutable list held by the response object is handed over directly, typed
                    // as a read-only List for the caller.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
