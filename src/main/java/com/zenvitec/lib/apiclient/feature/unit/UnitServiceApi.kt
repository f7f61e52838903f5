/*
 * GET of units/{unitId}; Retrofit URL-encodes the id into the path segment.
 */
package com.zenvitec.lib.apiclient.feature.unit

import com.zenvitec.lib.unit.data.dto.UnitDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface UnitServiceApi {
    @GET("units/{unitId}")
    fun getUnit(@Path("unitId") unitId: String): Single<UnitDto>
}
