package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import vf.c_2

/**
 * JSON key "description" lands in body, which the model takes as its third argument.
 */
data class PointRedemptionHistoryResponseDto(
    @c_2("id")
    val id: Int,
    @c_2("point_amount")
    val pointAmount: Int,
    @c_2("date")
    val date: String,
    @c_2("title")
    val title: String,
    @c_2("description")
    val body: String
) {
    fun toModel(): PointRedemptionHistory {
        // Arguments are positional; title/body are both String and id/pointAmount both Int, so a
        // swap would still compile.
        return PointRedemptionHistory(
            this.id,
            this.title,
            this.body,
            this.date.toDateWithoutTimezone(),
            this.pointAmount
        )
    }
}
