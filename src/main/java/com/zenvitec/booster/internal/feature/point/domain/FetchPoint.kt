package com.zenvitec.booster.internal.feature.point.domain

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig

import io.reactivex.l_2

internal class FetchPoint(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val pointRepository: PointRepository,
) {
    /**
     * The repository call sits inside a lambda, so it isn't made when invoke runs.
     */
    operator fun invoke(userId: String): l_2<Point> {
        return fetchBuzzBoosterConfig()
            .l(PointEnabledCheck)
            .k { pointRepository.fetchPoint(userId).C() }
    }
}
