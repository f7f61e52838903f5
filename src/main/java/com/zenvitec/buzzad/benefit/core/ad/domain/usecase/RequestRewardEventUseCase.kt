package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Completable

/**
 * Claims the reward of an action ad once its conversion is confirmed.
 */
class RequestRewardEventUseCase(
    private val repository: RewardRepository,
) {
    operator fun invoke(ad: Ad, userProfile: UserProfileInternal): Completable = repository.requestReward(ad, userProfile)
}
