package com.zenvitec.lib.session.domain

import com.zenvitec.lib.session.domain.model.Session
import com.zenvitec.lib.session.domain.model.SessionRequest
import com.zenvitec.lib.session.domain.model.isValid
import io.reactivex.Single

class SessionUseCase(private val repository: SessionRepository) {
    /**
     * The cached session of this user, if the server opened one before.
     */
    fun getSession(userId: String?): Session? = repository.getSession()?.takeIf { it.userId == userId }

    /**
     * An incomplete request (no user, no ad id, ...) fails without reaching the server.
     */
    fun requestSession(request: SessionRequest): Single<Session> {
        if (!request.isValid()) {
            return Single.error(IllegalArgumentException("Invalid session request: $request"))
        }
        return repository.requestSession(request)
    }

    fun clearSession() = repository.clearSession()
}
