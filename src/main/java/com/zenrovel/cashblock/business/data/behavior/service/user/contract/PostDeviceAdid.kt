/*
 * Posts a device ADID to the user/deviceADID endpoint and reports the outcome through a callback.
 * invoke builds a fresh BehaviorExecutor from the shared BehaviorContext, sends the ADID under the
 * deviceADID key with a bearer token type, and starts it with execute().
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class PostDeviceAdid(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * Nothing is kept between calls, so invoking twice builds two executors and sends two
     * requests.
     */
    operator fun invoke(
        deviceAdid: String,
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appID = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            endPoint = "user/deviceADID",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            headers = null,
            paramsHashMap = hashMapOf("deviceADID" to deviceAdid),
            justResponseClass = ResVoid::class.java,
            behaviorExecutorResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    val result = success.result
                    // The parsed ResVoid body is not passed on, so callers only learn that the
                    // post succeeded, as a BehaviorResult of Unit.
                    response.invoke(BehaviorResult.postSuccess(Unit))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The executor's Failure is forwarded unchanged, so callers see the same
                    // failure details the executor produced.
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
