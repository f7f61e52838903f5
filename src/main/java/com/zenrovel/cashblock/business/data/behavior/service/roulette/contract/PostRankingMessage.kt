/*
 * Posts a message tied to one participation to the roulette ranking endpoint and reports the
 * outcome through a callback. invoke puts the participation id and message text into the body,
 * runs a POST through BehaviorExecutor with the bearer token type, and maps the two IResponse
 * branches onto BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class PostRankingMessage constructor(
    private val behaviorContext: BehaviorContext,
) {
    operator fun invoke(
        participateId: String,
        message: String,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        // Both values are sent exactly as given; no blank or length check runs before the request.
        val params = hashMapOf<String, Any?>("participateID" to participateId, "message" to message)
        BehaviorExecutor(
            context = this@PostRankingMessage.behaviorContext.context,
            appId = this@PostRankingMessage.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            verifierHandler = this@PostRankingMessage.behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.POST,
            apiPath = "roulette/ranking",
            apiVersion = "1.0.0",
            params = params,
            clazz = ResVoid::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // ResVoid carries nothing the caller needs, so success is reported as Unit and the
                // decoded body is discarded.
                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(Unit))
                }
            }
        ).execute()
    }
}
