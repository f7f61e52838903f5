/*
 * Loads the roulette games listed for the current app and delivers them to a caller-supplied
 * callback. invoke sends a GET with the app id as its only parameter, and the executor's IResponse
 * branches wrap either the failure or the decoded list in BehaviorResult.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRouletteList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RouletteData

class RetrieveList constructor(
    private val behaviorContext: BehaviorContext,
) {
    operator fun invoke(
        response: (BehaviorResult<List<RouletteData>>) -> Unit
    ) {
        val params = hashMapOf<String, Any?>("appID" to this@RetrieveList.behaviorContext.appId)
        // This call asks for apiVersion 1.1.0 while the other roulette calls use 1.0.0, so
        // changing the version here affects only the games list request.
        BehaviorExecutor(
            context = this@RetrieveList.behaviorContext.context,
            appId = this@RetrieveList.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            verifierHandler = this@RetrieveList.behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            apiPath = "roulette/games",
            apiVersion = "1.1.0",
            params = params,
            clazz = ResRouletteList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRouletteList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The list type is non-null and is passed straight through; nothing here turns an
                // empty list into a failure, so it arrives as a success.
                override fun onSuccess(success: ResRouletteList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
