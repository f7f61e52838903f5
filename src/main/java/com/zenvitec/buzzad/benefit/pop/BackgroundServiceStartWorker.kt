/*
 * A WorkManager worker that starts a foreground service. The service class name is read from the
 * worker's input data, and the default Pop control service class is used instead when the name
 * cannot be resolved. doWork returns success once startForegroundService returns.
 */
package com.zenvitec.buzzad.benefit.pop

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Worker that starts Pop service.
 */
class BackgroundServiceStartWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    companion object {
        const val TAG = "BackgroundServiceStartWorker"
        /**
         * Callers place the service's fully qualified class name under this key, in the form
         * Class.forName expects.
         */
        const val KEY_SERVICE_CLASS_NAME =
            "com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"
    }

    override fun doWork(): Result {
        val serviceClassName = inputData.getString(KEY_SERVICE_CLASS_NAME)
        Intent(
            applicationContext,
            getClassFromName(serviceClassName, PopConfigInternal.DEFAULT_POP_CONTROL_SERVICE_CLASS)
        ).also {
            // On Android 8 and later, a service started this way must call startForeground shortly
            // after it starts.
            ContextCompat.startForegroundService(applicationContext, it)
        }
        return Result.success()
    }

    private fun getClassFromName(
        className: String?,
        defaultClass: Class<*>
    ): Class<*> {
        // A missing or unknown class name falls back to defaultClass.
        if (className == null) return defaultClass
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            defaultClass
        }
    }
}
