/*
 * Fetches one page of offerwall list data for a block service, optionally narrowed to one tab. It
 * first builds the query map, then runs a BehaviorExecutor GET on advertising/offerwalls at API
 * version 1.2.0 with a BLOCK_BEARER token. The callback wraps a failure with postFailure and hands
 * the response's result field to postSuccess as OfwListData.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwList
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwListData

internal class RetrieveList(
    private val behaviorContext: BehaviorContext
) {
    /**
     * tabId defaults to null, so callers may leave it out entirely.
     */
    fun invoke(
        blockServiceId: String,
        tabId: String? = null,
        response: (BehaviorResult<OfwListData>) -> Unit
    ) {
        // A mutable map is built up front because tabID is added only when given, e.g. tabId =
        // null sends just blockServiceID, while tabId = "t1" sends blockServiceID and tabID =
        // "t1".
        val parameters = hashMapOf<String, String>(
            "blockServiceID" to blockServiceId
        )
        if (tabId != null) {
            parameters["tabID"] = tabId
        }
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            verifier = behaviorContext.behaviorVerifier,
            apiPath = "advertising/offerwalls",
            apiVersion = "1.2.0",
            method = BehaviorExecutor.Method.GET,
            params = parameters,
            responseClass = ResOfwList::class.java,
            callback = object : BehaviorExecutor.IResponse<ResOfwList> {
                override fun onFailure(failure: BehaviorExecutor.Failure) = response(BehaviorResult.postFailure(failure = failure))
                // Only success.result is forwarded; the rest of the ResOfwList body is dropped
                // here.
                override fun onSuccess(success: ResOfwList) = response(BehaviorResult.postSuccess(data = success.result))
            }
        ).execute()
    }
}
