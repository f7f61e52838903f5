package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository

/**
 * Passes straight through to the repository. Results, including failures, come back unchanged.
 */
class PrivacyPolicyGrantUseCase(private val privacyPolicyRepository: PrivacyPolicyRepository) {

    suspend fun isAccepted(): Result<Boolean> =
        privacyPolicyRepository.isAccepted()

    suspend fun updateAcceptedStatus(accepted: Boolean): Result<Unit> =
        privacyPolicyRepository.updateAcceptedStatus(accepted)
}
