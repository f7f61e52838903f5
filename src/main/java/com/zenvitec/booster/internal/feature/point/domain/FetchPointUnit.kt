/*
 * Loads a user's point unit and replaces any repository error with an empty string, so this Single
 * does not fail.
 */
package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.Single

internal class FetchPointUnit(
    private val pointRepository: PointRepository,
) {
    operator fun invoke(userId: String): Single<String> {
        return pointRepository
            .fetchPointUnit(userId)
            .onErrorReturn {
                ""
            }
    }
}
