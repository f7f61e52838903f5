/*
 * Reads and sets the user's consent to the privacy policy. Each call suspends and returns its
 * success or failure as a Result.
 */
package com.zenvitec.buzzad.benefit.privacy.domain.repository

interface PrivacyPolicyRepository {
    suspend fun isAccepted(): Result<Boolean>

    suspend fun updateAcceptedStatus(accepted: Boolean): Result<Unit>
}
