/*
 * Parses a JSON response body into the banner direct-reward record held in bannerReward, which
 * only mapper can replace; before mapper runs it holds a default instance.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.support.extension.toBooleanValue
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import org.json.JSONObject

internal class ResBannerDirectReward : BehaviorFactory() {
    var bannerReward: BannerDirectRewardData = BannerDirectRewardData()
        private set

    override fun mapper(responseValue: String) {
        JSONObject(responseValue).also {
            // Absent keys fall back to not rewardable and a reward of 0.
            bannerReward = BannerDirectRewardData(
                rewardable = it.toBooleanValue("rewardable", false),
                reward = it.toIntValue("reward", 0)
            )
        }
    }
}
