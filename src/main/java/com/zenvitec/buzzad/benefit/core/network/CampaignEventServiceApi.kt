/*
 * Retrofit interface in which every call takes a full URL through @Url. The URLs carried in the ad
 * payload are used as given and are not joined to a base path. Each call returns a Single that
 * emits one result or one error.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.RewardStatusCheckResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Calls to the event URLs an ad payload carries (impression, reward, conversion, reward status).
 */
interface CampaignEventServiceApi {
    @GET
    fun requestUrl(@Url url: String): Single<ResponseBody>

    /**
     * The map entries are sent as form fields in the body of the POST.
     */
    @FormUrlEncoded
    @POST
    fun postReward(
        @Url url: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>,
    ): Single<ResponseBody>

    /**
     * The map entries are added as query parameters to the given URL.
     */
    @GET
    fun checkConversion(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
    ): Single<ConversionCheckResponse>

    @GET
    fun checkRewardStatus(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
    ): Single<RewardStatusCheckResponse>
}
