/*
 * Tells the server an offerwall ad was closed by POSTing its advertiseID to
 * advertising/offerwall/close, version 1.0.0, with the block bearer token type. The body is read
 * as ResVoid. The callback receives either the executor's Failure or a success built from the
 * response's result field.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostClose(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        advertiseId: String,
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appID = this.behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            requestVerifier = this.behaviorContext.behaviorVerifier,
            requestEndpoint = "advertising/offerwall/close",
            requestEndpointVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.POST,
            requestParams = hashMapOf<String, String>().apply {
                // advertiseID is the only parameter; unlike the click and conversion requests, no
                // blockServiceID or device details are sent.
                put("advertiseID", advertiseId)
            },
            responseType = ResVoid::class.java,
            response = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                // Unlike PostDirectReward, which reports a bare Unit, this forwards ResVoid's
                // result field into the Unit-typed callback.
                override fun onSuccess(success: ResVoid) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
