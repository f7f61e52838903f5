/*
 * Retrofit endpoints for reading, granting and revoking privacy-policy consent, each returning the
 * raw Response so callers check the status themselves.
 */
package com.zenvitec.buzzad.benefit.privacy.data

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface PrivacyPolicyConsentApi {

    @GET("devices/me/consent")
    suspend fun getPrivacyPolicyConsent(): Response<GetPrivacyPolicyConsentResponseDto>

    @PUT("devices/me/consent")
    suspend fun grantPrivacyPolicyConsent(): Response<Unit>

    /**
     * Unlike the two calls above, revoke puts the app and user ids in the path.
     */
    @DELETE("apps/{app_id}/devices/{publisher_user_id}")
    suspend fun revokePrivacyPolicyConsent(
        @Path("app_id") appId: String,
        @Path("publisher_user_id") publisherUserId: String,
    ): Response<Unit>
}
