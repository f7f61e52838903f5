/*
 * Sends a contact reward submission as a POST to "support/contact/reward" at version 1.1.0, using
 * the bearer token type, and reports the outcome through the caller's response callback. The
 * request parameters are assembled into a map first, and then handed to a new BehaviorExecutor
 * together with the endpoint settings. The executor's success or failure is wrapped into a
 * BehaviorResult<Unit> before the callback receives it.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.contract.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

/**
 * Holds only the shared BehaviorContext, which supplies the Android context, app id and verifier
 * to every request this class builds.
 */
internal class PostContactReward(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        contactId: String? = null,
        advertiseId: String,
        title: String? = null,
        contents: String? = null,
        state: Int? = null,
        resultMsgType: Int? = null,
        deviceId: String? = null,
        deviceAdid: String,
        phone: String? = null,
        userName: String? = null,
        response: (BehaviorResult<Unit>) -> Unit,
    ) {
        // The two required values always go in, under keys whose spelling ("advertiseID",
        // "deviceADID") differs from the Kotlin parameter names. The map's value type is Any so
        // that the Int fields keep their type.
        val extraParams = hashMapOf<String, Any>(
            "advertiseID" to advertiseId,
            "deviceADID" to deviceAdid,
        ).also {
            // Each optional argument is added only when it is non-null, so an omitted value is
            // left out of the request rather than sent as null. For example, passing only
            // advertiseId and deviceAdid gives a map with exactly two entries.
            if (contactId != null) it["contactID"] = contactId
            if (title != null) it["title"] = title
            if (contents != null) it["contents"] = contents
            if (state != null) it["state"] = state
            if (resultMsgType != null) it["resultMsgType"] = resultMsgType
            if (deviceId != null) it["deviceID"] = deviceId
            if (phone != null) it["phone"] = phone
            if (userName != null) it["userName"] = userName
        }
        // A new executor is built for each invocation, so no request state is carried from one
        // call to the next.
        BehaviorExecutor(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            tokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            path = "support/contact/reward",
            version = "1.1.0",
            method = BehaviorExecutor.Method.POST,
            extraParams = extraParams,
            resultClass = ResVoid::class.java,
            responseListener = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response(BehaviorResult.postFailure(failure))
                }

                override fun onSuccess(success: ResVoid) {
                    response(BehaviorResult.postSuccess(success.result))
                }
            },
        ).execute()
    }
}
