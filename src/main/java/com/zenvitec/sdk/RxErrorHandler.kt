/*
 * Filters errors that RxJava could not deliver to a subscriber. It unwraps an
 * UndeliverableException to its cause, drops I/O and interrupt errors, and passes null-pointer,
 * illegal-argument and illegal-state errors to the current thread's uncaught-exception handler.
 * Any other error is logged as a warning.
 */
package com.zenvitec.sdk

import com.zenvitec.lib.BuzzLog
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException

internal object RxErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        var e: Throwable? = throwable
        if (e is UndeliverableException) {
            e = e.cause
        }
        if ((e is IOException) || (e is SocketException)) {
            return
        }
        if (e is InterruptedException) {
            return
        }
        // Nothing happens here if the current thread has no uncaught-exception handler set.
        if (e is NullPointerException || e is IllegalArgumentException) {
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, e)
            return
        }
        if (e is IllegalStateException) {
            val currentThread = Thread.currentThread()
            currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, e)
            return
        }

        BuzzLog.w("ZenvitecSdk", "Undeliverable exception received: ", e!!)
    }
}
