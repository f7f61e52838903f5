/*
 * Parses the participation reply by reading its result field into the status flag of a new
 * RewardCompletedData. That object replaces the default instance, which result returns until
 * mapper runs.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardCompletedData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import org.json.JSONObject

internal class ResRewardCompleted : BehaviorFactory() {
    private var _result: RewardCompletedData = RewardCompletedData()
    val result: RewardCompletedData get() = _result

    override fun mapper(responseValue: String) = JSONObject(responseValue).let { jsonDefinition ->
        _result = RewardCompletedData(
            status = jsonDefinition.toBooleanValue("result"),
        )
    }
}
