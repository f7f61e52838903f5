/*
 * Reports errors through the global Sentry API, not a tracker's hub; messages read "tag: message".
 */
package com.zenvitec.lib.errortracker

import io.sentry.Sentry

/**
 * remote log
 */
object BuzzRemoteLog {

    fun sendUnknownError(unknownError: UnknownError) {
        Sentry.captureException(unknownError)
    }

    class UnknownError(tag: String, message: String) : Exception("$tag: $message")
}
