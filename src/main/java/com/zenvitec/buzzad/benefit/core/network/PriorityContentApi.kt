/*
 * Retrofit endpoint that sends a GET to priority_content with caller-built query parameters and
 * emits the parsed PriorityContentResponse once.
 */
package com.zenvitec.buzzad.benefit.core.network

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PriorityContentApi {
    /**
     * With encoded = true, keys and values go into the URL as given, so callers must
     * percent-encode them first.
     */
    @GET("priority_content")
    fun requestPriorityContent(@QueryMap(encoded = true) params: Map<String, @JvmSuppressWildcards Any>): Single<PriorityContentResponse>
}
