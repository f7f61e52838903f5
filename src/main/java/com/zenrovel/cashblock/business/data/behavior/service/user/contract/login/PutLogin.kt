/*
 * Logs a user in with a PUT to user/login/cashBlock and returns the parsed login data through a
 * callback. Unlike the two post calls beside it, it uses the BLOCK_BASIC token type. The response
 * body is parsed by ResLogin, whose UserLogin result becomes the success value.
 */
package com.zenrovel.cashblock.business.data.behavior.service.user.contract.login

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.user.response.login.ResLogin
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.user.entity.UserLogin

class PutLogin(
    private val behaviorContext: BehaviorContext,
) {
    /**
     * deviceAdid may be omitted, yet its default is still sent under the deviceADID key. The
     * parameter map therefore always holds all five keys.
     */
    operator fun invoke(
        appUserId: String,
        deviceAdid: String = "",
        gender: String,
        birthDate: String,
        response: (BehaviorResult<UserLogin>) -> Unit
    ) {
        BehaviorExecutor(
            context = behaviorContext.context,
            appID = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            endPoint = "user/login/cashBlock",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.PUT,
            headers = null,
            paramsHashMap = hashMapOf(
                "appID" to behaviorContext.appId,
                "appUserID" to appUserId,
                "deviceADID" to deviceAdid,
                "gender" to gender,
                "birthDate" to birthDate,
            ),
            justResponseClass = ResLogin::class.java,
            behaviorExecutorResponse = object : BehaviorExecutor.IResponse<ResLogin> {
                override fun onSuccess(success: ResLogin) {
                    // The success value is ResLogin.result, which holds whatever mapper produced
                    // from this response.
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
