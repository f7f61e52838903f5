/*
 * Contract for the reward calls made for one ad and user: claiming the reward, asking whether a
 * conversion happened, and reading the reward status. RewardDataSourceRetrofit implements it.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Completable
import io.reactivex.Single

interface RewardDataSource {
    fun requestReward(ad: Ad, userProfile: UserProfileInternal): Completable

    fun checkConversion(ad: Ad, userProfile: UserProfileInternal): Single<Boolean>

    fun checkRewardStatus(ad: Ad, userProfile: UserProfileInternal): Single<RewardStatusCheckResponse>
}
