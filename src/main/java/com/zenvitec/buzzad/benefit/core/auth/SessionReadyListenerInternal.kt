package com.zenvitec.buzzad.benefit.core.auth

/**
 * Result of a session update: a session with its auth token, a failure, or a logout.
 */
interface SessionReadyListenerInternal {
    fun onSuccess(authToken: String)

    fun onFailure(throwable: Throwable)

    fun loggedOut()
}
