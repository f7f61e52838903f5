/*
 * Reads the roulette ranking messages with a GET request and reports them through a callback
 * wrapped in BehaviorResult. invoke builds no parameter map and goes straight to BehaviorExecutor
 * with the shared context, app id, verifier and bearer token type.
 */
package com.zenrovel.cashblock.business.data.behavior.service.roulette.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.roulette.response.ResRankingList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.roulette.entity.RankingMessageData

class RetrieveRankingList constructor(
    private val behaviorContext: BehaviorContext,
) {
    operator fun invoke(
        response: (BehaviorResult<List<RankingMessageData>>) -> Unit
    ) {
        // No params argument is given, so the executor's default applies and, unlike the games
        // list, appID is not added as a query value. PostRankingMessage uses the same
        // roulette/ranking path with POST, so only the method tells the two requests apart.
        BehaviorExecutor(
            context = this@RetrieveRankingList.behaviorContext.context,
            appId = this@RetrieveRankingList.behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            verifierHandler = this@RetrieveRankingList.behaviorContext.behaviorVerifier,
            method = BehaviorExecutor.Method.GET,
            apiPath = "roulette/ranking",
            apiVersion = "1.0.0",
            clazz = ResRankingList::class.java,
            responseCallback = object : BehaviorExecutor.IResponse<ResRankingList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                // The decoded RankingMessageData list is forwarded unchanged, in the order the
                // response holds it.
                override fun onSuccess(success: ResRankingList) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
