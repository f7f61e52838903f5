/*
 * Gson fills this class from one point redemption history JSON entry, and toModel turns it into
 * the domain PointRedemptionHistory.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory
import com.zenvitec.booster.internal.library.date.toDateWithoutTimezone
import com.google.gson.annotations.SerializedName

data class PointRedemptionHistoryResponseDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("point_amount")
    val pointAmount: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val body: String
) {
    /**
     * The JSON "description" field arrives as body, and the arguments follow the domain
     * constructor's order: title and body come before the date string converted by
     * toDateWithoutTimezone.
     */
    fun toModel(): PointRedemptionHistory {
        return PointRedemptionHistory(
            this.id,
            this.title,
            this.body,
            this.date.toDateWithoutTimezone(),
            this.pointAmount
        )
    }
}
