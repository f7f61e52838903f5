/*
 * Records an offerwall ad click by POSTing a string parameter map to advertising/offerwall/click,
 * version 1.0.0, and hands the server's OfwClickData to the caller. Four identifiers are always
 * sent, optional device details only when given, and the verifier's metaData string only when it
 * is non-empty. The parsed ResOfwClick is unwrapped to its result field before the callback sees
 * it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw.ResOfwClick
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwClickData

internal class PostClick(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        blockServiceId: String,
        deviceAdid: String,
        advertiseId: String,
        impressionId: String,
        deviceId: String? = null,
        deviceModel: String? = null,
        deviceNetwork: String? = null,
        deviceOS: String? = null,
        deviceCarrier: String? = null,
        response: (BehaviorResult<OfwClickData>) -> Unit
    ) {
        BehaviorExecutor(
            context = this@PostClick.behaviorContext.context,
            appID = this@PostClick.behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            requestVerifier = this@PostClick.behaviorContext.behaviorVerifier,
            requestEndpoint = "advertising/offerwall/click",
            requestEndpointVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.POST,
            requestParams = hashMapOf<String, String>().apply {
                // Keys use an upper-case ID suffix, such as deviceADID and advertiseID, and differ
                // from the Kotlin parameter names, so renaming a key changes what the server
                // receives.
                put("deviceADID", deviceAdid)
                put("advertiseID", advertiseId)
                put("impressionID", impressionId)
                put("blockServiceID", blockServiceId)
                // A null optional value leaves its key out rather than sending an empty string;
                // for example, with only deviceId set and empty metaData, the map holds five
                // entries: the four identifiers plus deviceID.
                deviceId?.let { this["deviceID"] = it }
                deviceModel?.let { this["deviceModel"] = it }
                deviceNetwork?.let { this["deviceNetwork"] = it }
                deviceOS?.let { this["deviceOS"] = it }
                deviceCarrier?.let { this["deviceCarrier"] = it }
                // Inside apply a plain this is the HashMap, so the labelled this@PostClick is
                // needed to reach the class's behaviorContext.
                if (this@PostClick.behaviorContext.behaviorVerifier.metaData.isNotEmpty()) {
                    put("metaData", this@PostClick.behaviorContext.behaviorVerifier.metaData)
                }
            },
            responseType = ResOfwClick::class.java,
            response = object : BehaviorExecutor.IResponse<ResOfwClick> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResOfwClick) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
