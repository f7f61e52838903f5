/*
 * Fetches the banner direct reward with a GET to the same endpoint path and version that
 * PostDirectReward posts to, so only the HTTP method tells the two calls apart. No parameters are
 * sent. The response is parsed as ResBannerDirectReward, and only its bannerReward field reaches
 * the caller, as a successful BehaviorResult. Executor failures are passed through unchanged.
 */
package com.zenrovel.cashblock.business.data.behavior.service.advertising.contract.banner

import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorContext
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorExecutor
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorResult
import com.zenrovel.cashblock.business.data.behavior.service.advertising.response.banner.ResBannerDirectReward
import com.zenrovel.cashblock.domain.model.banner.entity.BannerDirectRewardData
import com.zenrovel.cashblock.domain.model.basement.entity.BlockNetworkTokenType

internal class RetrieveDirectReward(private val behaviorContext: BehaviorContext) {
    operator fun invoke(
        response: (BehaviorResult<BannerDirectRewardData>) -> Unit,
    ) {
        BehaviorExecutor(
            context = this.behaviorContext.context,
            appID = this.behaviorContext.appId,
            type = BlockNetworkTokenType.BLOCK_BEARER,
            requestVerifier = this.behaviorContext.behaviorVerifier,
            requestEndpoint = "advertising/banner/direct/reward",
            requestEndpointVersion = "1.0.0",
            requestMethod = BehaviorExecutor.Method.GET,
            responseType = ResBannerDirectReward::class.java,
            response = object : BehaviorExecutor.IResponse<ResBannerDirectReward> {
                override fun onFailure(failure: BehaviorExecutor.Failure) {
                    response.invoke(BehaviorResult.postFailure(failure))
                }

                // Unwraps bannerReward so callers get BannerDirectRewardData itself rather than
                // the ResBannerDirectReward envelope; any other fields in the response are dropped
                // here.
                override fun onSuccess(success: ResBannerDirectReward) {
                    response.invoke(BehaviorResult.postSuccess(success.bannerReward))
                }
            }
        ).execute()
    }
}
