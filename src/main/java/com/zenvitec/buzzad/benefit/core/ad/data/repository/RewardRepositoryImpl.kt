/*
 * Reward repository that passes each call with its ad and user profile straight to one
 * RewardDataSource: claiming a reward, checking a conversion and checking the reward status. It
 * adds no logic, caching or error mapping of its own.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository

import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal

class RewardRepositoryImpl(
    private val dataSource: RewardDataSource,
) : RewardRepository {
    override fun requestReward(ad: Ad, userProfile: UserProfileInternal) = dataSource.requestReward(ad, userProfile)

    override fun checkConversion(ad: Ad, userProfile: UserProfileInternal) = dataSource.checkConversion(ad, userProfile)

    override fun checkRewardStatus(ad: Ad, userProfile: UserProfileInternal) = dataSource.checkRewardStatus(ad, userProfile)
}
