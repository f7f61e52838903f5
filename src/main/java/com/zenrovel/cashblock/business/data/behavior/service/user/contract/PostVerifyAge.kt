/*
 * Submits a birth date to the user/age endpoint as a POST and hands the outcome to a callback.
 * invoke puts the date in a one-key parameter map under birthDate and runs a new BehaviorExecutor
 * with a bearer token type and the context's app ID. It then turns either outcome into a
 * BehaviorResult of Unit.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

class PostVerifyAge(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * birthDate is sent exactly as given; no format check happens here, so its shape is whatever
     * the caller supplies.
     */
    operator fun invoke(
        birthDate: String,
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appID = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            endPoint = "user/age",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.POST,
            headers = null,
            paramsHashMap = hashMapOf("birthDate" to birthDate),
            justResponseClass = ResVoid::class.java,
            behaviorExecutorResponse = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onSuccess(success: ResVoid) {
                    val result = success.result
                    // Only the fact of success reaches the caller; nothing from the ResVoid body
                    // is carried into the result.
                    response.invoke(BehaviorResult.postSuccess(Unit))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
