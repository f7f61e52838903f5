package com.zenvitec.buzzad.benefit.privacy.data.repository

import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyRemoteDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

/**
 * The consent lives on the ad server: granting puts it, revoking deletes the device's record.
 */
class PrivacyPolicyRepositoryImpl(
    private val remoteDataSource: PrivacyPolicyRemoteDataSource,
) : PrivacyPolicyRepository {
    override suspend fun isAccepted(): Result<Boolean> = remoteDataSource.getPrivacyPolicyConsent()

    override suspend fun updateAcceptedStatus(accepted: Boolean): Result<Unit> =
        if (accepted) {
            remoteDataSource.grantPrivacyPolicyConsent()
        } else {
            remoteDataSource.revokePrivacyPolicyConsent()
        }
}
