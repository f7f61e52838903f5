/*
 * Fetches the app's popup notices by sending a GET request to the support/popups endpoint through
 * BehaviorExecutor and passing the outcome to a callback supplied by the caller. The executor
 * parses the response body into ResPopups. On success, ResPopups.result is wrapped with
 * BehaviorResult.postSuccess; on failure, the executor's Failure is wrapped with postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.popup

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.support.response.popup.ResPopups
import com.zenrovel.cashblock.domain.model.basement.entity.BlockDataBehaviorVerifier
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.support.entity.PopupNoticeData

internal class RetrievePopups(private val behaviorContext: BehaviorContext) {
    /**
     * The function returns nothing. The caller learns the outcome only through response, which
     * both IResponse callbacks below invoke.
     */
    operator fun invoke(response: (BehaviorResult<List<PopupNoticeData>>) -> Unit) {
        // appId is sent twice, once as the executor's own field and once as the appID request
        // parameter. BLOCK_BASIC selects which token type the executor uses.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BASIC,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            apiURL = "support/popups",
            apiVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.GET,
            hashMapOfParameter = hashMapOf("appID" to behaviorContext.appId),
            responseDataModel = ResPopups::class.java,
            responseInterface = object : BehaviorExecutor.IResponse<ResPopups> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResPopups) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
