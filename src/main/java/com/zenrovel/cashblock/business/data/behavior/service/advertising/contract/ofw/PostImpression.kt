/*
 * Logs an offerwall ad impression by POSTing the ad and service identifiers to
 * advertising/offerwall/impression, version 1.0.0, with the block bearer token type. The reply is
 * parsed as ResOfwImpression, and its result field, an OfwImpressionItemData, is handed to the
 * callback as a success. Executor failures are forwarded as failures. No device details or
 * metaData are sent, so the parameter map always has exactly two entries.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwImpression
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwImpressionItemData

internal class PostImpression(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        blockServiceId: String,
        advertiseId: String,
        response: (BehaviorResult<OfwImpressionItemData>) -> Unit
    ) {
        BehaviorExecutor(
            context = this@PostImpression.behaviorContext.context,
            appID = this@PostImpression.behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            requestVerifier = this@PostImpression.behaviorContext.behaviorVerifier,
            requestEndpoint = "advertising/offerwall/impression",
            requestEndpointVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.POST,
            requestParams = hashMapOf<String, String>().apply {
                // Both values are required non-null strings and go in as given, under the same
                // advertiseID and blockServiceID key spellings that PostClick and PostConversion
                // use.
                put("advertiseID", advertiseId)
                put("blockServiceID", blockServiceId)
            },
            responseType = ResOfwImpression::class.java,
            response = object : BehaviorExecutor.IResponse<ResOfwImpression> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwImpression) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
