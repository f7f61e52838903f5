package com.zenvitec.buzzad.benefit.pop.restart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.pop.scheduler.RestartPeriodicScheduler

/**
 * Brings Pop back: the periodic scheduler's alarm restarts a stopped pop service, and after a
 * reboot or an app update the pop is shown again. The SDK enables this receiver only while a pop
 * config is set.
 */
class RestartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            RestartPeriodicScheduler.RestartPeriodicSchedulerWorker.RESTART_POP_SERVICE_ACTION ->
                StartServiceUseCase().execute(context, true)
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED ->
                ReshowPopUseCase().execute(context)
        }
    }
}
