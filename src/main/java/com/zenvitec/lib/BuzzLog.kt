/*
 * Static logger whose overloads all lead to the two log functions. Those write to Logcat under a
 * tag prefixed "BZ ", but only while the shared enabled flag is set or the device marks
 * "debug.zenvitec.booster" loggable at DEBUG. ERROR calls also post a short Toast on the main
 * thread once enableErrorToast has stored a context. The flag and the context live in the
 * companion object and are shared by every caller, so setEnabled, enableErrorToast and
 * disableErrorToast change behaviour for the whole process.
 */
package com.zenvitec.lib

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

/**
 * Static logger. Output needs setEnabled(true), or the "debug.zenvitec.booster" tag set loggable at
 * DEBUG on the device.
 */
class BuzzLog {
    companion object {
        /**
         * Process-wide switch read on every log call; it starts off, so nothing is written until
         * setEnabled(true) unless the debug tag is loggable.
         */
        private var enabled = false
        /**
         * Held statically for the life of the process, which is why enableErrorToast refuses an
         * Activity; null means error toasts are off.
         */
        private var errorToastContext: Context? = null

        @JvmStatic
        fun d(tag: String, message: String) {
            log(Log.DEBUG, tag, message)
        }

        @JvmStatic
        fun e(tag: String, message: String) {
            log(Log.ERROR, tag, message)
        }

        @JvmStatic
        fun i(tag: String, message: String) {
            log(Log.INFO, tag, message)
        }

        @JvmStatic
        fun v(tag: String, message: String) {
            log(Log.VERBOSE, tag, message)
        }

        @JvmStatic
        fun w(tag: String, message: String) {
            log(Log.WARN, tag, message)
        }

        /**
         * Throwable-only overloads pass an empty message, so only the stack trace carries
         * information.
         */
        @JvmStatic
        fun d(tag: String, throwable: Throwable) {
            d(tag, "", throwable)
        }

        @JvmStatic
        fun e(tag: String, throwable: Throwable) {
            e(tag, "", throwable)
        }

        @JvmStatic
        fun i(tag: String, throwable: Throwable) {
            i(tag, "", throwable)
        }

        @JvmStatic
        fun v(tag: String, throwable: Throwable) {
            v(tag, "", throwable)
        }

        @JvmStatic
        fun w(tag: String, throwable: Throwable) {
            w(tag, "", throwable)
        }

        @JvmStatic
        fun d(tag: String, message: String, throwable: Throwable) {
            log(Log.DEBUG, tag, message, throwable)
        }

        @JvmStatic
        fun e(tag: String, message: String, throwable: Throwable) {
            log(Log.ERROR, tag, message, throwable)
        }

        @JvmStatic
        fun i(tag: String, message: String, throwable: Throwable) {
            log(Log.INFO, tag, message, throwable)
        }

        @JvmStatic
        fun v(tag: String, message: String, throwable: Throwable) {
            log(Log.VERBOSE, tag, message, throwable)
        }

        @JvmStatic
        fun w(tag: String, message: String, throwable: Throwable) {
            log(Log.WARN, tag, message, throwable)
        }

        /**
         * Posting to the main looper lets log be called from any thread, since a Toast needs a
         * Looper thread. The context is captured now, so a toast already posted still shows after
         * disableErrorToast.
         */
        private fun showToast(message: String) {
            errorToastContext?.let {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        private fun showErrorToast(tag: String, message: String) {
            // For example, tag "Net" and message "timeout" give "Net[E][timeout]"; the toast uses
            // the tag without the "BZ " prefix.
            showToast("$tag[E][$message]")
        }

        private fun showErrorToastWithThrowable(tag: String, message: String, throwable: Throwable) {
            // Appends the throwable's toString, e.g. "Net[E][timeout]:java.io.IOException: reset".
            showToast("$tag[E][$message]:$throwable")
        }

        private fun isDebugLoggable(): Boolean {
            // On some Android versions Log.isLoggable throws IllegalArgumentException for tags
            // over the length limit; catching it treats the tag as not loggable instead of
            // crashing the caller.
            return try {
                Log.isLoggable("debug.zenvitec.booster", Log.DEBUG)
            } catch (e: IllegalArgumentException) {
                false
            }
        }

        private fun showToastMessage(message: String) {
            Toast.makeText(errorToastContext, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun log(priority: Int, tag: String, message: String) {
            // The gate is checked on every call. Priorities outside the five handled levels, such
            // as Log.ASSERT, match no branch and are dropped silently. Tag "Net" is written as "BZ
            // Net".
            if (isEnabled() || isDebugLoggable()) {
                when (priority) {
                    Log.VERBOSE -> Log.v("BZ $tag", message)
                    Log.DEBUG -> Log.d("BZ $tag", message)
                    Log.INFO -> Log.i("BZ $tag", message)
                    Log.WARN -> Log.w("BZ $tag", message)
                    // Only ERROR goes on to the toast path, and it shows only while
                    // errorToastContext is non-null.
                    Log.ERROR -> {
                        Log.e("BZ $tag", message)
                        showErrorToast(tag, message)
                    }
                }
            }
        }

        @JvmStatic
        fun log(priority: Int, tag: String, message: String, throwable: Throwable) {
            // Same gate and priority handling as the message-only log, but the throwable's stack
            // trace goes to Logcat as well.
            if (isEnabled() || isDebugLoggable()) {
                when (priority) {
                    Log.VERBOSE -> Log.v("BZ $tag", message, throwable)
                    Log.DEBUG -> Log.d("BZ $tag", message, throwable)
                    Log.INFO -> Log.i("BZ $tag", message, throwable)
                    Log.WARN -> Log.w("BZ $tag", message, throwable)
                    Log.ERROR -> {
                        Log.e("BZ $tag", message, throwable)
                        showErrorToastWithThrowable(tag, message, throwable)
                    }
                }
            }
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            return enabled
        }

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            // Qualifying with Companion sets the field instead of the parameter that shadows it.
            Companion.enabled = enabled
        }

        @JvmStatic
        fun enableErrorToast(applicationContext: Context) {
            // An Activity is rejected and any earlier context stays in place. The warning goes
            // through log, so it appears only while logging is on, and it cannot show a toast,
            // since an accepted context would have had to come from an earlier call.
            if (applicationContext is Activity) {
                log(Log.ERROR, "BuzzBoosterLog", "You need to pass ApplicationContext")
                return
            }
            errorToastContext = applicationContext
        }

        @JvmStatic
        fun disableErrorToast() {
            // Clearing the context stops future error toasts; logging to Logcat is unaffected.
            errorToastContext = null
        }
    }
}
