/*
 * Starts a push foreground service from a WorkManager job, which PushServiceUseCase.startService
 * schedules when starting the service directly throws. The service class name arrives in the input
 * data under KEY_SERVICE_CLASS_NAME. resolveServiceClass loads it by reflection and falls back to
 * PushConfig.DEFAULT_PUSH_SERVICE_CLASS when no class has that name. doWork then asks for a
 * foreground start.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig

/**
 * Class to start push service in background.
 * It starts [PushConfig.DEFAULT_PUSH_SERVICE_CLASS] if the given class name cannot be found.
 */
class BackgroundServiceStartWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    companion object {
        const val KEY_SERVICE_CLASS_NAME = "com.zenvitec.buzzad.benefit.presentation.notification.service.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME"
        const val TAG = "BackgroundServiceStartWorker"
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> resolveServiceClass(className: String?, defaultClass: Class<T>): Class<T> {
        return try {
            Class.forName(className) as Class<T>
        } catch (e: ClassNotFoundException) {
            defaultClass
        }
    }

    override fun doWork(): Result {
        val serviceClass = resolveServiceClass(
            inputData.getString(KEY_SERVICE_CLASS_NAME),
            PushConfig.DEFAULT_PUSH_SERVICE_CLASS,
        )

        val intent = Intent(applicationContext, serviceClass)
        // ContextCompat uses startForegroundService on API 26+ and plain startService below, so
        // the started service must call startForeground promptly, as PushService.onStartCommand
        // does.
        ContextCompat.startForegroundService(applicationContext, intent)
        // Success is reported once the start is requested; whether the service actually reaches
        // the foreground is not checked here.
        return Result.success()
    }
}
