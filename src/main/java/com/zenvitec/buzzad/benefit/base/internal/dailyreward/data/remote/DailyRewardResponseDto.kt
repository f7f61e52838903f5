/*
 * Describes the JSON body returned by the daily reward endpoints and turns it into the domain
 * DailyReward. Gson fills PageDetail from the "page_detail" object using the serialized names.
 * toDailyReward then splits those fields between a Details and an EntryPoint, passing null for the
 * slots this response does not supply.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.annotations.SerializedName

internal data class DailyRewardResponseDto(
    @SerializedName("page_detail")
    val pageDetail: PageDetail
) {
    /**
     * Only toastMessage is declared nullable; every other field is typed non-null and is passed on
     * unchanged by the mapping below.
     */
    data class PageDetail(
        @SerializedName("is_attended_today")
        val isAttendedToday: Boolean,
        @SerializedName("entry_description")
        val entryDescription: String,
        @SerializedName("tooltip_message")
        val tooltipMessage: String,
        @SerializedName("reward_callback")
        val rewardCallback: String,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("attended_days")
        val attendedDays: Int,
        @SerializedName("max_attendable_days")
        val maxAttendableDays: Int,
        @SerializedName("reward_point_amount")
        val rewardPointAmount: Int,
        @SerializedName("toast_message")
        val toastMessage: String?
    )

    /**
     * Arguments are positional, so their order must match the Details and EntryPoint constructors
     * exactly; the first two Details slots and four of the seven EntryPoint slots are always null
     * from this response.
     */
    fun toDailyReward() =
        DailyReward(
            details =
                DailyReward.Details(
                    null,
                    null,
                    pageDetail.attendedDays,
                    pageDetail.maxAttendableDays,
                    pageDetail.rewardPointAmount,
                    pageDetail.tooltipMessage,
                    pageDetail.notice,
                    pageDetail.toastMessage,
                ),
            entryPoint =
                DailyReward.EntryPoint(
                    pageDetail.isAttendedToday,
                    pageDetail.rewardCallback,
                    null,
                    null,
                    pageDetail.entryDescription,
                    null,
                    null,
                ),
        )
}
