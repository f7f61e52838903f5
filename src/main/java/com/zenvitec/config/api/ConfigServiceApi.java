/*
 * Retrofit GET of v1/configs by app_id, unit_id and ifa; null values are dropped from the query,
 * and the Single emits one parsed response.
 */
package com.zenvitec.config.api;

import com.zenvitec.config.model.V1ListConfigsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ConfigServiceApi {
    @GET("v1/configs")
    @Headers("Content-Type:application/json")
    Single<V1ListConfigsResponse> listConfigs(@Query("app_id") String appId, @Query("unit_id") String unitId, @Query("ifa") String ifa);
}
