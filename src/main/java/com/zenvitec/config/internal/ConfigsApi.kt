/*
 * Retrofit endpoint: GET v4/configs with an app_id query, returning ConfigsDto.
 */
package com.zenvitec.config.internal

import retrofit2.http.GET
import retrofit2.http.Query

internal interface ConfigsApi {
    @GET("v4/configs")
    suspend fun getConfigs(@Query("app_id") appId: String): ConfigsDto
}
