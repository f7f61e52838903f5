/*
 * Reports a banner direct reward by sending a POST with no parameters to
 * advertising/banner/direct/reward, endpoint version 1.0.0, using the block bearer token type and
 * the context's verifier. The caller's callback gets a BehaviorResult built from either the
 * executor's Failure or Unit.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostDirectReward(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appID = this.behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            requestVerifier = this.behaviorContext.behaviorVerifier,
            requestEndpoint = "advertising/banner/direct/reward",
            requestEndpointVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.POST,
            responseType = ResVoid::class.java,
            response = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) = response.invoke(BehaviorResult.postFailure(failure))

                // The ResVoid body is ignored and success is reported as Unit, so callers only
                // learn that the request succeeded.
                override fun onSuccess(success: ResVoid) = response.invoke(BehaviorResult.postSuccess(Unit))
            }
        ).execute()
    }
}
