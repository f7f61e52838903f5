/*
 * Checks the reward status of an ad for a user and returns only the RewardStatus in the reply's
 * result field; errors from the repository, such as a missing status URL, pass through.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import io.reactivex.Single

class RequestRewardCheckStatusUseCase(
    private val repository: RewardRepository,
) {
    operator fun invoke(ad: Ad, userProfile: UserProfileInternal): Single<RewardStatusCheckResponse.RewardStatus> =
        repository.checkRewardStatus(ad, userProfile).map { it.result }
}
