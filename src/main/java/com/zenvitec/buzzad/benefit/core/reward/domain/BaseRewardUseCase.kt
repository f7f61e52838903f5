/*
 * Two-step flow: fetchFeedBaseReward reads the amount the unit still owes, and requestBaseReward
 * posts an amount back to claim it. Both calls use the feed/base-reward path, the first by GET
 * with query parameters and the second by form POST. Only reward.amount is sent, so callers pass
 * the BaseReward they fetched.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The feed's visit reward: what the unit still owes this user, and the request that gives it.
 */
class BaseRewardUseCase(private val api: BaseRewardApi) {
    /**
     * Builds the API from a Retrofit instance, whose base URL decides which host the relative
     * paths below reach.
     */
    constructor(retrofit: Retrofit) : this(retrofit.create(BaseRewardApi::class.java))

    /**
     * Retrofit leaves a null deviceId out of the query instead of sending it as an empty value.
     */
    fun fetchFeedBaseReward(userId: String, adId: String, deviceId: String?, unitId: String): Single<BaseReward> =
        api.getBaseReward(unitId, userId, adId, deviceId)

    /**
     * Fails (HTTP 409) when the reward was given already.
     */
    fun requestBaseReward(userId: String, adId: String, deviceId: String?, unitId: String, reward: BaseReward): Completable =
        api.postBaseReward(unitId, userId, adId, deviceId, reward.amount)

    /**
     * The paths are relative, so they resolve against the Retrofit base URL.
     */
    interface BaseRewardApi {
        @GET("feed/base-reward")
        fun getBaseReward(
            @Query("unit_id") unitId: String,
            @Query("user_id") userId: String,
            @Query("ad_id") adId: String,
            @Query("device_id") deviceId: String?,
        ): Single<BaseReward>

        // @FormUrlEncoded is needed for the @Field parameters, and a null device_id field is left
        // out of the body.
        @FormUrlEncoded
        @POST("feed/base-reward")
        fun postBaseReward(
            @Field("unit_id") unitId: String,
            @Field("user_id") userId: String,
            @Field("ad_id") adId: String,
            @Field("device_id") deviceId: String?,
            @Field("amount") amount: Int,
        ): Completable
    }
}
