/*
 * Fetches mission data for one mission ID with a GET to the mission/user endpoint, API version
 * 1.1.0, using the BLOCK_BEARER token type. It has the same shape as the action request: each call
 * builds a new BehaviorExecutor from the shared BehaviorContext and runs it at once. The executor
 * parses the body into ResMission, and both outcomes reach the caller's single callback as a
 * BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.mission.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.mission.response.ResMission
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.mission.entity.MissionData

class RetrieveUser(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        missionId: String,
        response: (behaviorResult: BehaviorResult<MissionData?>) -> Unit
    ) {
        BehaviorExecutor<ResMission>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            dataBehaviorVerifier = behaviorContext.behaviorVerifier,
            endPoint = "mission/user",
            apiVersion = "1.1.0",
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf<String, Any>().apply {
                // Only the mission ID is sent, and BehaviorExecutor decides how GET params are
                // encoded.
                put("missionID", missionId)
            },
            resModel = ResMission::class.java,
            response = object : BehaviorExecutor.IResponse<ResMission> {
                override fun onSuccess(success: ResMission) {
                    // success.result is handed on as is, so a null result, which MissionData?
                    // allows, reaches the caller as a success holding null.
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
