/*
 * Loads the list of OfwMainData entries for the block main view of one block service. It runs a
 * BehaviorExecutor GET on advertising/offerwalls/blockMain at API version 1.0.0 with a
 * BLOCK_BEARER token. The callback delivers postFailure with the executor's failure, or
 * postSuccess with the response's result list.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwMain
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwMainData

internal class RetrieveMain(
    private val behaviorContext: BehaviorContext
) {
    fun invoke(
        blockServiceId: String,
        response: (BehaviorResult<List<OfwMainData>>) -> Unit
    ) {
        // The context's app ID is sent twice: as the executor's appId and again as the appID query
        // parameter beside blockServiceID.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            verifier = behaviorContext.behaviorVerifier,
            apiPath = "advertising/offerwalls/blockMain",
            apiVersion = "1.0.0",
            method = BehaviorExecutor.Method.GET,
            params = hashMapOf(
                "appID" to behaviorContext.appId,
                "blockServiceID" to blockServiceId
            ),
            responseClass = ResOfwMain::class.java,
            callback = object : BehaviorExecutor.IResponse<ResOfwMain> {
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure = failure))
                // The list is passed on exactly as the response holds it, with no filtering or
                // sorting here.
                override fun onSuccess(success: ResOfwMain) = response(BehaviorResult.postSuccess(data = success.result))
            }
        ).execute()
    }
}
