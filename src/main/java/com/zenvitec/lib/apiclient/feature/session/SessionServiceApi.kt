/*
 * Form-encoded POST to sessions; each params entry becomes one form field, and the reply is parsed
 * into SessionDto.
 */
package com.zenvitec.lib.apiclient.feature.session

import com.zenvitec.lib.session.data.dto.SessionDto
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SessionServiceApi {
    @FormUrlEncoded
    @POST("sessions")
    fun requestSession(@FieldMap params: Map<String, String>): Single<SessionDto>
}
