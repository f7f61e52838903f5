/*
 * Retrofit service with one suspending GET that returns the entry point response.
 */
package com.zenvitec.entrypoint.data.remote.api

import com.zenvitec.entrypoint.data.remote.dto.EntryPointResponse
import retrofit2.http.GET

internal interface EntryPointApi {
    @GET("/buzzbenefit/api/entry-points")
    suspend fun getEntryPoints(): EntryPointResponse
}
