/*
 * Forwards the Sentry SDK's own diagnostic messages to BuzzLog under the tag "Sentry". The vararg
 * overloads expand the message with String.format first. isEnabled accepts every level, so any
 * filtering happens in BuzzLog.
 */
package com.zenvitec.lib.errortracker.android.core

import android.util.Log
import com.zenvitec.lib.BuzzLog
import io.sentry.ILogger
import io.sentry.SentryLevel

class AndroidLogger : ILogger {
    companion object {}

    // Only INFO, WARNING and FATAL have their own priority; everything else logs at DEBUG
    private fun toLogPriority(sentryLevel: SentryLevel): Int {
        return when (sentryLevel) {
            SentryLevel.INFO -> Log.INFO
            SentryLevel.WARNING -> Log.WARN
            SentryLevel.FATAL -> Log.ASSERT
            else -> Log.DEBUG
        }
    }

    /**
     * The message is expanded with String.format before logging, so BuzzLog.log gets the finished
     * text and the numeric priority from toLogPriority.
     */
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        BuzzLog.log(
            toLogPriority(level),
            "Sentry",
            String.format(message, *args),
        )
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        // Formats first, then hands off to the three-argument overload below, which copes with a
        // null throwable.
        log(level, String.format(message, *args), throwable)
    }

    override fun log(
        level: SentryLevel,
        message: String,
        throwable: Throwable?,
    ) {
        // A null throwable becomes a new RuntimeException, so every BuzzLog call below gets a
        // throwable.
        val okThrowable = throwable ?: RuntimeException("No throwable")
        when (level) {
            SentryLevel.DEBUG -> BuzzLog.d("Sentry", message, okThrowable)
            SentryLevel.INFO -> BuzzLog.i("Sentry", message, okThrowable)
            SentryLevel.WARNING -> BuzzLog.w("Sentry", message, okThrowable)
            SentryLevel.ERROR -> BuzzLog.e("Sentry", message, okThrowable)
            // FATAL goes to BuzzLog.e, the same as ERROR, while the vararg path maps FATAL to
            // Log.ASSERT.
            SentryLevel.FATAL -> BuzzLog.e("Sentry", message, okThrowable)
            else -> BuzzLog.d("Sentry", message, okThrowable)
        }
    }

    override fun isEnabled(level: SentryLevel?): Boolean = true
}
