/*
 * Parses the reward content list reply into RewardContentListData entries collected in result.
 * mapper reads the RCList array and passes a block to until. For each object that block receives,
 * it turns fields such as rcID, link, image, amount and pubDate into id, screenUrl, thumbnailUrl,
 * reward and createdAt, then appends the entry to result.
 */
package com.zenrovel.cashblock.business.data.behavior.service.rewardcontent.response

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.rewardcontent.entity.RewardContentListData
import com.zenrovel.cashblock.domain.support.extension.toJSONArrayValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import com.zenrovel.cashblock.domain.support.extension.until
import org.json.JSONObject

internal class ResRewardContentList : BehaviorFactory() {
    private val _result: MutableList<RewardContentListData> = mutableListOf()
    val result: MutableList<RewardContentListData> get() = _result

    override fun mapper(responseValue: String): Unit = JSONObject(responseValue).let { jsonDefinition ->
        jsonDefinition.toJSONArrayValue("RCList")?.until {
            RewardContentListData(
                id = it.toStringValue("rcID"),
                title = it.toStringValue("title"),
                screenUrl = it.toStringValue("link"),
                thumbnailUrl = it.toStringValue("image"),
                reward = it.toStringValue("amount"),
                provider = it.toStringValue("author"),
                createdAt = it.toStringValue("pubDate"),
            ).apply { result.add(this) }
        }
    }
}
