/*
 * Fetches one roulette game by id with a GET request and returns it through a callback as a
 * BehaviorResult. invoke builds the query from the app id and roulette id, hands it to
 * BehaviorExecutor together with the shared context and verifier, and translates the executor's
 * failure or success into the caller's result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteView
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData

class Retrieve constructor(
    private val behaviorContext: BehaviorContext,
) {
    operator fun invoke(
        rouletteId: String,
        response: (BehaviorResult<RouletteData?>) -> Unit
    ) {
        // The app id goes into params as appID as well as being passed to the executor's appId
        // argument, so the query itself carries it.
        val params = hashMapOf<String, Any?>("appID" to this@Retrieve.behaviorContext.appId, "rouletteID" to rouletteId)
        BehaviorExecutor(
            context = this@Retrieve.behaviorContext.context,
            appId = this@Retrieve.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            verifierHandler = this@Retrieve.behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            apiPath = "roulette/game",
            apiVersion = "1.0.0",
            params = params,
            clazz = ResRouletteView::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteView> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // result is typed RouletteData?, so a success may still carry null; callers have
                // to handle a null payload on the success path, apart from onFailure.
                override fun onSuccess(success: ResRouletteView) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
