/*
 * Sends a mission action as a POST to the mission/action endpoint, API version 1.1.0, using the
 * BLOCK_BEARER token type, and reports the outcome through a callback. Each invoke builds a new
 * BehaviorExecutor from the shared BehaviorContext and starts it right away with execute. The
 * executor parses the body into ResMission and calls onSuccess or onFailure, and each of those
 * wraps its value in a BehaviorResult for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

class PostAction(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        missionId: String,
        actionValue: Int,
        response: (behaviorResult: BehaviorResult<MissionData?>) -> Unit
    ) {
        BehaviorExecutor<ResMission>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            dataBehaviorVerifier = behaviorContext.behaviorVerifier,
            endPoint = "mission/action",
            apiVersion = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            params = hashMapOf<String, Any>().apply {
                // The keys go out exactly as written, including the capital ID in missionID.
                put("missionID", missionId)
                put("actionValue", actionValue)
            },
            resModel = ResMission::class.java,
            response = object : BehaviorExecutor.IResponse<ResMission> {
                override fun onSuccess(success: ResMission) {
                    response(BehaviorResult.postSuccess(success.result))
                }

                // The executor's Failure is passed on unchanged inside postFailure, so callers
                // handle both outcomes in the same callback.
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
