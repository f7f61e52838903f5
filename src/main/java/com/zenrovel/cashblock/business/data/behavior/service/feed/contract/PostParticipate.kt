/*
 * Sends a participation request for one feed ad as a POST through BehaviorExecutor and hands the
 * outcome to the caller's callback. The four ids go straight into the request params.
 * ResFeedParticipate parses the reply into FeedParticipateData, which onSuccess wraps with
 * BehaviorResult.postSuccess, while onFailure passes the executor's Failure on through
 * BehaviorResult.postFailure.
 */
package com.zenrovel.cashblock.business.data.behavior.service.feed.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.feed.response.ResFeedParticipate
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.feed.entity.FeedParticipateData

internal class PostParticipate(private val behaviorContext: BehaviorContext) {
    /**
     * Returns nothing. The result only arrives through response, from inside the handler built
     * below, once execute is called at the end.
     */
    operator fun invoke(
        adId: String,
        deviceAdid: String,
        payload: String,
        placementID: String,
        response: (response: BehaviorResult<FeedParticipateData>) -> Unit,
    ) {
        // This uses the same advertising/feed/zenvitec path and version as RetrieveList, but with
        // POST. Unlike RetrieveList, the four params are not filtered, so empty strings are sent
        // as they are.
        BehaviorExecutor(
            context = behaviorContext.context,
            appID = behaviorContext.appId,
            networkToken = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            baseUrl = "advertising/feed/zenvitec",
            version = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            param = hashMapOf(
                "id" to adId,
                "deviceADID" to deviceAdid,
                "payload" to payload,
                "placementID" to placementID
            ),
            resClass = ResFeedParticipate::class.java,
            responseHandler = object : BehaviorExecutor.IResponse<ResFeedParticipate> {
                override fun onSuccess(success: ResFeedParticipate) {
                    // success.result is the FeedParticipateData held by the parsed
                    // ResFeedParticipate.
                    response(BehaviorResult.postSuccess(success.result))
                }

                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    // The Failure is passed along unchanged inside the result, so the caller sees
                    // the executor's own failure.
                    response(BehaviorResult.postFailure(failure))
                }
            }
        ).execute()
    }
}
