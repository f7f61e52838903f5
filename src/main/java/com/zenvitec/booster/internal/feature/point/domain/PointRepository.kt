package com.zenvitec.booster.internal.feature.point.domain

import io.reactivex.a0_2

/**
 * Every call is keyed by userId. The histories call also takes the page forwarded as is.
 */
internal interface PointRepository {
    fun fetchPoint(userId: String): a0_2<Point>

    fun fetchPointUnit(userId: String): a0_2<String>

    fun fetchPointRedemptionHistories(
        userId: String,
        page: Int,
    ): a0_2<List<PointRedemptionHistory>>
}
