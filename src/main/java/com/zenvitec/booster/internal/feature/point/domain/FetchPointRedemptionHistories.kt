package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.a0_2

internal class FetchPointRedemptionHistories(
    private val pointRepository: PointRepository,
) {
    operator fun invoke(
        userId: String,
        page: Int,
    ): a0_2<List<PointRedemptionHistory>> {
        // The page number is forwarded unchanged, without any range check.
        return pointRepository.fetchPointRedemptionHistories(userId, page)
    }
}
