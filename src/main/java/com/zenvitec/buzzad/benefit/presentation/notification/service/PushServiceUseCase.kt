/*
 * Manages the lifecycle of one PushService subclass. It decides whether to start or stop the
 * service from whether that service, the pop service and the lock screen service are running. It
 * starts the service in the foreground, binding it first on API 26+, and falls back to
 * BackgroundServiceStartWorker when the direct start throws. It can stop and unbind the service,
 * and it schedules PushServiceUpdateWorker every 15 minutes under one unique work name to repeat
 * that decision. The service class name travels to both workers as input data, so they rebuild the
 * same use case.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.MainThread
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.core.utils.PlatformUtils
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush
import com.zenvitec.buzzad.benefit.presentation.notification.service.utils.ServiceUtils
import com.zenvitec.lib.BuzzLog
import java.util.concurrent.TimeUnit

class PushServiceUseCase(
    private val pushServiceClass: Class<out PushService>
) {
    companion object {
        private val tag = PushServiceUseCase::class.java.simpleName
        /**
         * The fully qualified class name is the unique work name, so every instance shares one
         * periodic job whatever its service class.
         */
        private val uniqueWorkName = PushServiceUseCase::class.java.name
    }

    private fun createIntent(context: Context) =
        Intent(context, pushServiceClass)

    private fun createUpdateWorkRequest(): PeriodicWorkRequest {
        val data = Data.Builder()
            .putString(PushServiceUpdateWorker.KEY_PUSH_SERVICE_CLASS_NAME, pushServiceClass.name)
            .build()

        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        return PeriodicWorkRequest.Builder(
            PushServiceUpdateWorker::class.java,
            15,
            TimeUnit.MINUTES
        )
            .setInputData(data)
            .build()
    }

    @MainThread
    fun cancelServiceUpdateWork(context: Context) {
        BuzzLog.d(tag, "Cancelling Push service update work")
        WorkManager.getInstance(context).cancelUniqueWork(uniqueWorkName)
    }

    @MainThread
    fun enqueueServiceUpdateWork(context: Context) {
        BuzzLog.d(tag, "Enqueueing Push service update work")
        // REPLACE cancels any job already under the name and schedules this one, so the most
        // recently enqueued service class name wins.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            uniqueWorkName,
            ExistingPeriodicWorkPolicy.REPLACE,
            createUpdateWorkRequest(),
        )
    }

    fun isServiceRunning(context: Context): Boolean {
        // The check is by class name, so it reports whether this particular subclass is running.
        return PlatformUtils.isServiceRunning(context, pushServiceClass.name)
    }

    /**
     * Example: with push stopped and the other two services stopped, start is needed. With push
     * running and the lock screen service running, stop is needed. With push running alone,
     * neither is needed.
     */
    fun isServiceStartNeeded(context: Context): Boolean {
        return !isServiceRunning(context) &&
                !ServiceUtils.isPopServiceRunning(context) &&
                !ServiceUtils.isLockScreenServiceRunning(context)
    }

    fun isServiceStopNeeded(context: Context): Boolean {
        return isServiceRunning(context) &&
                (ServiceUtils.isPopServiceRunning(context) || ServiceUtils.isLockScreenServiceRunning(context))
    }

    fun startService(context: Context) {
        try {
            val intent = createIntent(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // BIND_AUTO_CREATE creates the service if needed. stopService later unbinds this
                // connection when BuzzAdPush reports it as bound.
                context.applicationContext.bindService(
                    intent,
                    BuzzAdPush.getInstance().serviceConnection,
                    Context.BIND_AUTO_CREATE,
                )
                // A started service stays alive beyond the binding and must call startForeground,
                // which PushService.onStartCommand does.
                context.applicationContext.startForegroundService(intent)
            } else {
                context.applicationContext.startService(intent)
            }
        } catch (e: Throwable) {
            // A foreground start can throw, for example when the app is in the background on
            // recent Android versions. The start is then handed to an expedited one-time worker,
            // which runs as ordinary work once the expedited quota is used up.
            val data = Data.Builder()
                .putString(
                    BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME,
                    pushServiceClass.name
                )
                .build()

            val backgroundServiceStartWorkRequest =
                OneTimeWorkRequest.Builder(BackgroundServiceStartWorker::class.java)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(data)
                    .build()

            WorkManager.getInstance(context)
                .enqueue(backgroundServiceStartWorkRequest)
        }
    }

    fun stopService(context: Context) {
        // A service that is still bound is not destroyed by stopService alone, so the service is
        // unbound first. Clearing the flag stops a later call from unbinding a connection that is
        // no longer registered, which would throw.
        if (BuzzAdPush.getInstance().isServiceBound) {
            context.applicationContext.unbindService(BuzzAdPush.getInstance().serviceConnection)
            BuzzAdPush.getInstance().isServiceBound = false
        }

        context.applicationContext.stopService(createIntent(context))
    }
}
