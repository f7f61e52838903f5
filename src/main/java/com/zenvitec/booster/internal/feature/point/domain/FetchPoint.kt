/*
 * Fetches a user's point only when the config enables the point plugin.
 */
package com.zenvitec.booster.internal.feature.point.domain

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig

import io.reactivex.Maybe

internal class FetchPoint(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val pointRepository: PointRepository,
) {
    operator fun invoke(userId: String): Maybe<Point> {
        return fetchBuzzBoosterConfig()
            .filter(PointEnabledCheck)
            .flatMap { pointRepository.fetchPoint(userId).toMaybe() }
    }
}
