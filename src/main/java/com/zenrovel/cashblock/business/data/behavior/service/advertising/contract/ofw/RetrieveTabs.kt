/*
 * Fetches the offerwall tabs for the app with a GET on advertising/offerwall/tabs at API version
 * 1.0.0. Only the appID parameter from the context is sent; no block service ID is involved. The
 * callback maps the outcome to postFailure or to postSuccess with a list of OfwTabData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwTabs
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwTabData

internal class RetrieveTabs(
    private val behaviorContext: BehaviorContext
) {
    fun invoke(response: (BehaviorResult<List<OfwTabData>>) -> Unit) {
        // BLOCK_BASIC is used here, where the other offerwall requests in this package use
        // BLOCK_BEARER. The path is also the singular offerwall rather than offerwalls.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BASIC,
            verifier = behaviorContext.behaviorVerifier,
            apiPath = "advertising/offerwall/tabs",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf(
                "appID" to behaviorContext.appId
            ),
            responseClass = ResOfwTabs::class.java,
            callback = object : BehaviorExecutor.IResponse<ResOfwTabs> {
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure = failure))
                // Only the result list from ResOfwTabs reaches the caller.
                override fun onSuccess(success: ResOfwTabs) = response(BehaviorResult.postSuccess(data = success.result))
            }
        ).execute()
    }
}
