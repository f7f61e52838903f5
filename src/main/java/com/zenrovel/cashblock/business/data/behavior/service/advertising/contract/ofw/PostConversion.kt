/*
 * Reports an offerwall conversion by POSTing to advertising/offerwall/conversion, version 1.0.0.
 * The ad ID, click ID, block service ID and device advertising ID are required. Only device ID and
 * network are optional, a smaller set than PostClick sends, and no metaData is attached. A
 * successful ResVoid response reaches the caller as a Unit result built from its result field, and
 * failures pass through unchanged.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class PostConversion(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        blockServiceId: String,
        deviceAdid: String,
        advertiseId: String,
        clickId: String,
        deviceId: String? = null,
        deviceNetwork: String? = null,
        response: (BehaviorResult<Unit>) -> Unit
    ) {
        BehaviorExecutor(
            context = this@PostConversion.behaviorContext.context,
            appID = this@PostConversion.behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            requestVerifier = this@PostConversion.behaviorContext.behaviorVerifier,
            requestEndpoint = "advertising/offerwall/conversion",
            requestEndpointVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.POST,
            requestParams = hashMapOf<String, String>().apply {
                put("deviceADID", deviceAdid)
                put("advertiseID", advertiseId)
                // clickID is supplied by the caller and sent as given, with no check, so a blank
                // string goes to the server unchanged.
                put("clickID", clickId)
                put("blockServiceID", blockServiceId)
                // A null deviceId or deviceNetwork omits that key; passing both gives a map of six
                // entries, and passing neither gives four.
                deviceId?.let { this["deviceID"] = it }
                deviceNetwork?.let { this["deviceNetwork"] = it }
            },
            responseType = ResVoid::class.java,
            response = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResVoid) {
                    response.invoke(BehaviorResult.postSuccess(success.result))
                }
            }
        ).execute()
    }
}
