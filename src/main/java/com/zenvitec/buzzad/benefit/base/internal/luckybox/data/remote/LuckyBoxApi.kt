/*
 * Retrofit endpoints of the lucky box, each a suspend call that returns the decoded body or
 * throws. Three GETs read the unit, the entry and a unit's detail. Two form POSTs send a day to a
 * unit's attendance or revival and get back a RewardDto. Gson fills the DTOs from the snake_case
 * keys named in SerializedName.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The lucky box on the benefit server; the user is the one of the request's session.
 */
internal interface LuckyBoxApi {
    @GET("lucky-box/unit")
    suspend fun getUnit(): UnitDto

    @GET("lucky-box/entry")
    suspend fun getEntry(): EntryDto

    /**
     * The unit id replaces {unit_id}, so unit 42 reads lucky-box/units/42, relative to the
     * Retrofit base URL.
     */
    @GET("lucky-box/units/{unit_id}")
    suspend fun getDetail(@Path("unit_id") unitId: Long): LuckyBoxDetailDto

    @FormUrlEncoded
    @POST("lucky-box/units/{unit_id}/attendance")
    suspend fun attend(@Path("unit_id") unitId: Long, @Field("day") day: Int): RewardDto

    @FormUrlEncoded
    @POST("lucky-box/units/{unit_id}/revival")
    suspend fun revive(@Path("unit_id") unitId: Long, @Field("day") day: Int): RewardDto

    data class UnitDto(@SerializedName("unit_id") val unitId: Long)

    data class EntryDto(
        @SerializedName("is_participated_today") val isParticipatedToday: Boolean,
        @SerializedName("enter_icon_url") val enterIconUrl: String?,
        @SerializedName("enter_title") val enterTitle: String?,
        @SerializedName("is_alert_badge") val isAlertBadge: Boolean,
    )

    /**
     * A day's reward: its amount and message, and the consecutive reward it completed, if any.
     */
    data class RewardDto(
        @SerializedName("reward_amount") val rewardAmount: Int?,
        @SerializedName("message") val message: String?,
        @SerializedName("continuous") val continuousDto: ContinuousDto?,
    )

    data class ContinuousDto(
        @SerializedName("reward_amount") val rewardAmount: Int?,
        @SerializedName("message") val message: String?,
    )
}
