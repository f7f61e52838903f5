/*
 * Retrofit calls to absolute URLs given by the caller, for video events: the two POST variants
 * differ only in how the map is encoded, and the GET parses a VideoClickResponse.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface VideoEventServiceApi {
    @Headers("Content-Type: application/json")
    @POST
    fun postToUrlWithRequestBody(
        @Url url: String,
        @Body body: Map<String, String>,
    ): Single<Response<Void>>

    @FormUrlEncoded
    @POST
    fun postToUrlWithFields(
        @Url url: String,
        @FieldMap params: Map<String, String>,
    ): Single<Response<Void>>

    /**
     * Wrapping in Response keeps non-2xx replies as values instead of errors, so callers must
     * check isSuccessful and a possibly null body.
     */
    @GET
    fun requestClickOfVideoSdkCovi(
        @Url url: String,
    ): Single<Response<VideoClickResponse>>
}
