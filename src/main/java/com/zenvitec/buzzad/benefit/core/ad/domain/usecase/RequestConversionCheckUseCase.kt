package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Single

/**
 * Asks whether the action of an action ad (an install, a sign-up) was done.
 */
class RequestConversionCheckUseCase(
    private val repository: RewardRepository,
) {
    operator fun invoke(ad: Ad, userProfile: UserProfileInternal): Single<Boolean> = repository.checkConversion(ad, userProfile)
}
