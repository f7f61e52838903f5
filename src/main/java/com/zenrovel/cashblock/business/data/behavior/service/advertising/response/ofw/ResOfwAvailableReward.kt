/*
 * Turns a JSON response body into an OfwAvailableRewardData holding the total available reward,
 * stored in result, which callers read after mapper and only mapper can set.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.ofw

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.ofw.entity.OfwAvailableRewardData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

class ResOfwAvailableReward : BehaviorFactory() {
    var result: OfwAvailableRewardData = OfwAvailableRewardData()
        private set

    override fun mapper(responseValue: String) {
        // A malformed body makes the JSONObject constructor throw, leaving result unchanged.
        result = JSONObject(responseValue).let {
            OfwAvailableRewardData(
                totalAvailableReward = it.toIntValue("totalAvailableReward")
            )
        }
    }
}
