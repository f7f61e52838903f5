/*
 * Decides whether a Sentry event comes from com.zenvitec code by scanning the stack frames of its
 * exceptions. The before-send filter uses this check to drop every other event.
 */
package com.zenvitec.lib.errortracker

import io.sentry.SentryEvent
import io.sentry.protocol.SentryException

internal class ExceptionUtils {
    companion object {
        /**
         * Returns true at the first matching exception; a null event, or an event without
         * exceptions, gives false.
         */
        fun isZenvitecEvent(event: SentryEvent?): Boolean {
            val exceptions: List<SentryException>? = event?.exceptions
            if (exceptions != null) {
                for (exception in exceptions) {
                    if (isZenvitecException(exception)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Matches on the frame module prefix "com.zenvitec"; frames without a module never match.
         */
        fun isZenvitecException(exception: SentryException): Boolean {
            // A missing stacktrace or frame list gives false.
            val stacktrace = exception.stacktrace
            val frames = stacktrace?.frames
            if (frames != null) {
                for (frame in frames) {
                    val module = frame.module
                    if (module?.startsWith("com.zenvitec") == true) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
