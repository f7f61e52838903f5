/*
 * Sends an event log as a fire-and-forget POST to log/event. invoke turns the optional parameter
 * map into a JSON string, packs it with the app id and event key, and runs a BehaviorExecutor
 * tagged postEventLog with withIgnoreError(true). Both callbacks do nothing, so the caller gets no
 * result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.app.contract

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.response.ResVoid
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType
import org.json.JSONObject

internal class PostEventLog(private val behaviorContext: BehaviorContext) {

    /**
     * Returns the literal "{}" when the map is null or when building the object throws, so
     * eventParam is always a JSON object string, e.g. a map of "a" to 1 gives {"a":1}.
     */
    private fun makeEventLogParams(eventParam: HashMap<String, Any?>? = null): String {
        var eventParamJson = "{}"
        if (eventParam != null) {
            try {
                eventParamJson = JSONObject().also { json ->
                    eventParam.forEach {
                        json.put(it.key, it.value)
                    }
                }.toString()
            } catch (_: Exception) {
            }
        }
        return eventParamJson
    }

    operator fun invoke(
        eventKey: String,
        eventParam: HashMap<String, Any?>? = null,
    ) {
        // Uses the bearer token type, while the settings fetch uses BLOCK_BASIC.
        BehaviorExecutor<ResVoid>(
            context = behaviorContext.context,
            appId = behaviorContext.appId,
            networkTokenType = BlockNetworkTokenType.BLOCK_BEARER,
            behaviorVerifier = behaviorContext.behaviorVerifier,
            httpMethod = BehaviorExecutor.Method.POST,
            requestPath = "log/event",
            requestVersion = "1.0.0",
            requestParams = hashMapOf(
                "appID" to behaviorContext.appId,
                "eventKey" to eventKey,
                "eventParam" to makeEventLogParams(eventParam),
            ),
            responseObject = ResVoid::class.java,
            response = object : BehaviorExecutor.IResponse<ResVoid> {
                override fun onFailure(failure: BehaviorExecutor.Failure) = Unit

                override fun onSuccess(success: ResVoid) = Unit
            }
        )
            .withTag("postEventLog")
            .withIgnoreError(true)
            .execute()
    }
}
