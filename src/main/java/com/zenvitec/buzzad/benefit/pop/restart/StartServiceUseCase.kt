/*
 * Starts the pop control service when it is not already running. execute() checks the running
 * state, and restartPopControlService() requires a pop unit config. When restart is true, it also
 * requires that the user has opted in with permission, so a restart never revives a disabled pop.
 * startPopControlService() uses a bound foreground start on Android O and later, or a plain start
 * on older versions. If either start throws, it hands the job to a WorkManager worker instead.
 */
package com.zenvitec.buzzad.benefit.pop.restart

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker
import com.zenvitec.buzzad.benefit.pop.BuzzPopInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

class StartServiceUseCase {
    private val tag = "RestartServiceUseCase"

    @JvmOverloads
    fun execute(context: Context, restart: Boolean = false) {
        BuzzLog.v(tag, "startPopControlServiceIfNeeded isPopControlServiceRunning = ${BuzzPopInternal.isPopControlServiceRunning(context)}")
        if (!BuzzPopInternal.isPopControlServiceRunning(context)) {
            restartPopControlService(context, restart)
        }
    }

    private fun restartPopControlService(context: Context, restart: Boolean) {
        val popConfig =
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(PopConfigInternal::class.java)
        if (popConfig == null) {
            BuzzLog.e(tag, "restartPopControlService. Can't startPopControlService. PopConfig is null")
            return
        }

        // This is evaluated even when restart is false, so a missing pop component provider throws
        // an IllegalStateException out of execute() whenever a pop config exists.
        val popControlServiceEnabled = isPopControlServiceEnabled(context)
        // With restart false, the opt-in result is ignored and the service starts as long as a
        // config exists.
        if (restart && !popControlServiceEnabled) {
            BuzzLog.e(tag, "restartPopControlService. Can't startPopControlService. PopConfig is invalid. pop unit id: ${popConfig.unitId}, restart: $restart, popEnabled: $popControlServiceEnabled")
            return
        }

        val intent = Intent(context, popConfig.popControlServiceClass)
        BuzzLog.e(tag, "restartPopControlService!")
        startPopControlService(context, intent, popConfig)
    }

    private fun startPopControlService(
        context: Context, intent: Intent, popConfig: PopConfigInternal
    ) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Binding with BIND_AUTO_CREATE through the shared serviceConnection creates the
                // service and connects BuzzPopInternal to it before the foreground start is
                // requested.
                context.applicationContext.bindService(
                    intent,
                    BuzzPopInternal.getInstance().serviceConnection,
                    Context.BIND_AUTO_CREATE
                )
                context.applicationContext.startForegroundService(intent)
            } else {
                context.applicationContext.startService(intent)
            }
        } catch (e: Throwable) {
            // Fall back to starting the service from a worker
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequestBuilder<BackgroundServiceStartWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(Data.Builder().putString("com.zenvitec.buzzad.benefit.pop.BackgroundServiceStartWorker.KEY_SERVICE_CLASS_NAME", popConfig.popControlServiceClass.name).build())
                    .build()
            )
        }
    }

    private fun isPopControlServiceEnabled(context: Context): Boolean {
        val popComponentProvider = Injection.providerMap["BuzzAdBenefit-pop"] as PopComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        val popComponent = popComponentProvider.getPopComponent(context)
        return popComponent.popOptInManager().isPopEnabledAndHasPermission(context)
    }
}
