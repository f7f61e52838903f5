package com.zenvitec.buzzad.benefit.privacy.domain.usecase

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Passes straight through to the repository. Results, including failures, come back unchanged.
 * The last status the server gave is kept for the process, and a change of it is told to the
 * registered listeners.
 */
class PrivacyPolicyGrantUseCase(private val privacyPolicyRepository: PrivacyPolicyRepository) {

    suspend fun isAccepted(): Result<Boolean> =
        privacyPolicyRepository.isAccepted().onSuccess { accepted ->
            if (lastKnownAccepted != accepted) {
                lastKnownAccepted = accepted
                listeners.forEach { it.onUpdated(accepted) }
            }
        }

    suspend fun updateAcceptedStatus(accepted: Boolean): Result<Unit> =
        privacyPolicyRepository.updateAcceptedStatus(accepted).onSuccess {
            lastKnownAccepted = accepted
            listeners.forEach { it.onUpdated(accepted) }
        }

    /**
     * False until the server said the user consented.
     */
    fun isAcceptedCached(): Boolean = lastKnownAccepted

    fun registerPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        listeners.add(listener)
    }

    fun unregisterPrivacyPolicyUpdateListener(listener: PrivacyPolicyEventListener) {
        listeners.remove(listener)
    }

    companion object {
        @Volatile
        private var lastKnownAccepted = false
        private val listeners = CopyOnWriteArraySet<PrivacyPolicyEventListener>()
    }
}
