/*
 * A periodic WorkManager job, scheduled by PushServiceUseCase.enqueueServiceUpdateWork, that keeps
 * the push service in line with the pop and lock screen services. It resolves the push service
 * class from input data, falling back to PushConfig.DEFAULT_PUSH_SERVICE_CLASS, and builds a
 * PushServiceUseCase for it. It then starts the service when none of the three services is
 * running, or stops it when it is running alongside either of the others.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig
import com.zenvitec.lib.BuzzLog

/**
 * WorkManager job to maintain push service.
 * It starts or stops the target service depending on whether it is needed.
 */
class PushServiceUpdateWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        const val KEY_PUSH_SERVICE_CLASS_NAME = "com.zenvitec.buzzad.benefit.presentation.notification.service.PushServiceUpdateWorker.KEY_PUSH_SERVICE_CLASS_NAME"
    }

    private fun createUseCase(): PushServiceUseCase {
        val pushServiceClass = loadPushServiceClass()
        return PushServiceUseCase(pushServiceClass)
    }

    private fun loadPushServiceClass(): Class<out PushService> {
        return try {
            // A missing key throws on the !! and an unknown name throws from forName, and both
            // cases land in the catch below.
            val className = inputData.getString(KEY_PUSH_SERVICE_CLASS_NAME)!!
            @Suppress("UNCHECKED_CAST")
            Class.forName(className) as Class<out PushService>
        } catch (e: Throwable) {
            BuzzLog.d(PushServiceUpdateWorker::class.java.simpleName, e)
            PushConfig.DEFAULT_PUSH_SERVICE_CLASS
        }
    }

    override fun doWork(): Result {
        val pushServiceUseCase = createUseCase()
        // Stop is checked only when no start is needed. Both cannot be true together, since a
        // start needs the service stopped and a stop needs it running.
        if (pushServiceUseCase.isServiceStartNeeded(applicationContext)) {
            pushServiceUseCase.startService(applicationContext)
        } else {
            if (pushServiceUseCase.isServiceStopNeeded(applicationContext)) {
                pushServiceUseCase.stopService(applicationContext)
            }
        }

        // Success is reported in every case, so the periodic schedule carries on whatever the
        // outcome.
        return Result.success()
    }
}
