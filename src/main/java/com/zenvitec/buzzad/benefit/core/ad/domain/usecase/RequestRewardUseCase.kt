package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Completable

/**
 * Claims the reward of an ad the user took part in by visiting its landing page.
 */
class RequestRewardUseCase(
    private val repository: RewardRepository,
) {
    operator fun invoke(ad: Ad, userProfile: UserProfileInternal): Completable = repository.requestReward(ad, userProfile)
}
