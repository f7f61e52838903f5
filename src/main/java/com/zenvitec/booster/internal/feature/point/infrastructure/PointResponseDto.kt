/*
 * Gson fills this class from the point response JSON, mapping point_unit to unit and icon_url to
 * iconUrl, and toModel copies the four values by position into the domain Point.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure

import com.zenvitec.booster.internal.feature.point.domain.Point
import com.google.gson.annotations.SerializedName

internal data class PointResponseDto(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("point_unit")
    val unit: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("icon_url")
    val iconUrl: String
) {
    fun toModel(): Point {
        return Point(
            amount,
            unit,
            description,
            iconUrl
        )
    }
}
