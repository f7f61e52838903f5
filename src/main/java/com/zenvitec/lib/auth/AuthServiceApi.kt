/*
 * Form POST trading app_id and session_key for a token; AuthUseCase rejects a missing or empty
 * token and treats an absent expires_in as zero.
 */
package com.zenvitec.lib.auth

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthServiceApi {
    @FormUrlEncoded
    @POST("auth/token")
    fun issueToken(@Field("app_id") appId: String, @Field("session_key") sessionKey: String): Single<AuthTokenDto>
}

data class AuthTokenDto(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("expires_in") val expiresInSeconds: Long?,
)
