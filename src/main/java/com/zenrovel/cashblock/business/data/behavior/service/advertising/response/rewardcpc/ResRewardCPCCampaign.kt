/*
 * Parses a JSON response string into a RewardCPCCampaignData and exposes it read-only through
 * bannerRewardCampaign. Until mapper runs, the property holds the data class built from its
 * no-argument constructor, and each mapper call replaces it wholesale.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.response.rewardcpc

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorFactory
import com.zenrovel.cashblock.domain.model.banner.entity.RewardCPCCampaignData
import com.zenrovel.cashblock.domain.support.extension.toIntValue
import com.zenrovel.cashblock.domain.support.extension.toLongValue
import com.zenrovel.cashblock.domain.support.extension.toStringValue
import org.json.JSONObject

internal class ResRewardCPCCampaign : BehaviorFactory() {

    private var _bannerRewardCampaign = RewardCPCCampaignData()
    val bannerRewardCampaign: RewardCPCCampaignData
        get() = this._bannerRewardCampaign

    override fun mapper(responseValue: String) {
        // JSONObject throws on malformed text before the assignment runs, so a bad body leaves the
        // earlier value in place; note the JSON key imageUrl feeds bannerImageUrl.
        JSONObject(responseValue).also {
            this._bannerRewardCampaign = RewardCPCCampaignData(
                cpcID = it.toStringValue("cpcID"),
                bannerImageUrl = it.toStringValue("imageUrl"),
                rewardPoint = it.toIntValue("reward"),
                limitSeconds = it.toLongValue("limitSeconds"),
            )
        }
    }
}
