/*
 * Wraps the consent endpoints so every call returns a Result instead of throwing. Each method
 * calls the API and turns a non-success response into an HttpException. A shared catch then logs
 * the error and returns it as a failure, so HTTP and transport errors leave by the same path.
 * Grant and revoke first read ids from the BuzzAdBenefitBase singleton and return a failure early
 * when a needed one is null.
 */
package com.zenvitec.buzzad.benefit.privacy.data.source

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyConsentApi
import com.zenvitec.lib.BuzzLog
import retrofit2.HttpException
import retrofit2.Retrofit

class PrivacyPolicyRemoteDataSource(
    retrofit: Retrofit,
) {
    private val api: PrivacyPolicyConsentApi = retrofit.create(PrivacyPolicyConsentApi::class.java)

    suspend fun getPrivacyPolicyConsent(): Result<Boolean> {
        return try {
            val response = api.getPrivacyPolicyConsent()
            if (response.isSuccessful) {
                // A successful response with no body becomes a failure rather than a default of
                // false.
                response.body()?.let {
                    Result.success(it.consented)
                } ?: Result.failure(Throwable("body is null"))
            } else {
                // Thrown so the catch below logs it and wraps it, the same way as network errors.
                throw HttpException(response)
            }
        } catch (e: Exception) {
            BuzzLog.e("PrivacyPolicyRemoteDataSource", "getPrivacyPolicy error=$e")
            Result.failure(e)
        }
    }

    suspend fun grantPrivacyPolicyConsent(): Result<Unit> {
        return try {
            with(BuzzAdBenefitBase.instance.core.userProfile) {
                // Only the presence of these ids is checked; neither is sent, because the grant
                // endpoint targets devices/me.
                userId ?: return Result.failure(Throwable("userId is null"))
                adId ?: return Result.failure(Throwable("adId is null"))
            }

            val response = api.grantPrivacyPolicyConsent()
            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                throw HttpException(response)
            }
        } catch (e: Exception) {
            BuzzLog.e("PrivacyPolicyRemoteDataSource", "updatePrivacyPolicy error=$e")
            Result.failure(e)
        }
    }

    suspend fun revokePrivacyPolicyConsent(): Result<Unit> {
        return try {
            val appId = BuzzAdBenefitBase.instance.core.appId
            val userId = BuzzAdBenefitBase.instance.core.userProfile.userId
                ?: return Result.failure(Throwable("userId is null"))

            // The userId fills the publisher_user_id path segment.
            val response = api.revokePrivacyPolicyConsent(appId, userId)

            if (response.isSuccessful) {
                Result.success(Unit)
            } else {
                throw HttpException(response)
            }
        } catch (e: Exception) {
            BuzzLog.e("PrivacyPolicyRemoteDataSource", "deletePrivacyPolicy error=$e")
            Result.failure(e)
        }
    }

    companion object
}
