/*
 * Sends the reward calls for an ad to URLs the ad itself carries, each with the parameters
 * PostRewardParamBuilder builds from the app id, the ad and the user profile. A missing URL is
 * handled per call: claiming and status checks fail, while a conversion check answers false
 * without making a request.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote

import com.zenvitec.buzzad.benefit.core.ad.PostRewardParamBuilder
import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.core.network.CampaignEventServiceApi
import io.reactivex.Completable
import io.reactivex.Single

class RewardDataSourceRetrofit(
    private val api: CampaignEventServiceApi,
    private val paramBuilder: PostRewardParamBuilder,
    private val appId: String,
) : RewardDataSource {
    override fun requestReward(ad: Ad, userProfile: UserProfileInternal): Completable {
        // A null reward URL fails the Completable at once with IllegalStateException, and no
        // request is made; on success the reply body is dropped.
        val url = ad.rewardUrl ?: return Completable.error(IllegalStateException("The ad has no reward url"))
        return api.postReward(url, paramBuilder.build(appId, ad, userProfile)).ignoreElement()
    }

    override fun checkConversion(ad: Ad, userProfile: UserProfileInternal): Single<Boolean> {
        // Without a conversion-check URL, the ad counts as not converted.
        val url = ad.conversionCheckUrl ?: return Single.just(false)
        // Only the converted flag of the reply is passed on.
        return api.checkConversion(url, paramBuilder.build(appId, ad, userProfile)).map { it.converted }
    }

    override fun checkRewardStatus(ad: Ad, userProfile: UserProfileInternal): Single<RewardStatusCheckResponse> {
        // A null status URL fails the Single with IllegalStateException before any request;
        // otherwise the whole reply is returned.
        val url = ad.rewardStatusUrl
            ?: return Single.error(IllegalStateException("The ad has no reward status url"))
        return api.checkRewardStatus(url, paramBuilder.build(appId, ad, userProfile))
    }
}
