/*
 * Parses a response body as a JSON object and stores its contactRequireMsg string in result as
 * RewardContactRequireMessageData. Before mapper runs, result holds a default-constructed
 * instance.
 */
package com.zenrovel.cashblock.business.data.behavior.service.support.response.contact

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.support.entity.RewardContactRequireMessageData
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResContactRewardRequireMessage : BehaviorFactory() {
    var result: RewardContactRequireMessageData = RewardContactRequireMessageData()
        private set

    override fun mapper(responseValue: String) {
        // If the body is not a JSON object, JSONObject throws a JSONException and result keeps its
        // previous value.
        val resultObject = JSONObject(responseValue)
        this.result = RewardContactRequireMessageData(
            resultObject.toStringValue("contactRequireMsg")
        )
    }
}
