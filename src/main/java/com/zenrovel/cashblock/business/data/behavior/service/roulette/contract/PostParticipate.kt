/*
 * Sends a request to take part in one roulette and hands the outcome back through a callback.
 * invoke builds the body from the roulette id plus the verifier's metaData, passes it with the
 * context, app id and bearer token type to a new BehaviorExecutor, and starts it. The executor
 * answers through IResponse, whose two branches wrap either the failure or the response's result
 * in BehaviorResult for the caller.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteParticipateData

class PostParticipate constructor(
    private val behaviorContext: BehaviorContext,
) {
    operator fun invoke(
        rouletteId: String,
        response: (BehaviorResult<RouletteParticipateData>) -> Unit
    ) {
        val params = hashMapOf<String, Any?>("rouletteID" to rouletteId)
        // metaData goes into the body only when it is non-empty, so an empty value leaves the key
        // out entirely instead of sending it blank.
        if (this@PostParticipate.behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
            params["metaData"] = this@PostParticipate.behaviorContext.behaviorVerifier.metaData
        }
        BehaviorExecutor(
            context = this@PostParticipate.behaviorContext.context,
            appId = this@PostParticipate.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            verifierHandler = this@PostParticipate.behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            apiPath = "roulette/participate",
            apiVersion = "1.0.0",
            params = params,
            clazz = ResRouletteParticipate::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteParticipate> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // Only result reaches the caller; any other fields of ResRouletteParticipate are
                // dropped here.
                override fun onSuccess(success: ResRouletteParticipate) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
