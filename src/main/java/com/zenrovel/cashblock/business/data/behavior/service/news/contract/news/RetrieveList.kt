/*
 * Fetches one page of news items with a GET request run through BehaviorExecutor and hands the
 * outcome to a callback as a BehaviorResult. Device identifiers go in the headers, and the paging
 * values go in the payload. On success the list that ResNewsMain built from the response body is
 * passed on. On failure the executor's Failure is wrapped instead.
 */
package com.zenrovel.cashblock.business.data.behavior.service.news.contract.news

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.news.response.news.ResNewsMain
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkHostType
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.news.entity.NewsMainData

internal class RetrieveList(
    private val behaviorContext: BehaviorContext
) {
    /**
     * Only androidId and response have no defaults. A first call with no lastID asks for up to 50
     * items. To get the next page, pass a lastID.
     */
    operator fun invoke(
        limit: Int = 50,
        lastID: String? = null,
        deviceADID: String = "",
        androidId: String,
        response: (BehaviorResult<List<NewsMainData>>) -> Unit
    ) = BehaviorExecutor<ResNewsMain>(
        context = behaviorContext.context,
        appID = behaviorContext.appId,
        tokenType = BlockNetworkTokenType.LINE_NEWS_BASIC,
        hostType = BlockNetworkHostType.LINE_NEWS,
        behaviorVerifier = behaviorContext.behaviorVerifier,
        apiUrl = "rc/contents/oneline",
        apiVersion = "1.0.0",
        method = BehaviorExecutor.Method.GET,
        headerValue = hashMapOf<String, Any>().apply {
            this["x-deviceadid"] = deviceADID
            this["x-uinfo"] = androidId
        },
        payloadValue = hashMapOf<String, Any>().apply {
            this["limit"] = limit
            this["appID"] = behaviorContext.appId
            // pID is sent with the same value as appID, so both keys always match.
            this["pID"] = behaviorContext.appId
            // The lastID key is added only when lastID is non-null, so a first-page request leaves
            // it out entirely.
            lastID?.let { this["lastID"] = it }
        },
        responseClass = ResNewsMain::class.java,
        callback = object : BehaviorExecutor.IResponse<ResNewsMain> {
            override fun onFailure(failure: BehaviorExecutor.Failure) {
                response(BehaviorResult.postFailure(failure))
            }

            override fun onSuccess(success: ResNewsMain) {
                // success.result is the list that ResNewsMain.mapper filled from the response
                // body.
                response(BehaviorResult.postSuccess(success.result))
            }
        }
    ).execute()
}
