/*
 * Keeps a periodic WorkManager job that, on each run, sets an immediate wakeup alarm broadcasting
 * RESTART_POP_SERVICE_ACTION to RestartReceiver. start and stop address the job by the worker's
 * canonical class name, so both must use the same name. KEEP makes a repeated start leave the
 * running schedule untouched.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvitec.buzzad.benefit.pop.restart.RestartReceiver;
import com.zenvitec.lib.BuzzLog;

import java.util.concurrent.TimeUnit;

public class RestartPeriodicScheduler {

    public void start(final Context context) {
        BuzzLog.d("RestartScheduler", "start() called");

        // Fifteen minutes is WorkManager's minimum periodic interval.
        final PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(RestartPeriodicSchedulerWorker.class, 15, TimeUnit.MINUTES).build();
        WorkManager manager = WorkManager.getInstance(context);
        String canonicalName = RestartPeriodicSchedulerWorker.class.getCanonicalName();
        manager.enqueueUniquePeriodicWork(canonicalName, ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    public void stop(final Context context) {
        BuzzLog.d("RestartScheduler", "stop() called");

        WorkManager manager = WorkManager.getInstance(context);
        String canonicalName = RestartPeriodicSchedulerWorker.class.getCanonicalName();
        manager.cancelUniqueWork(canonicalName);
    }

    public static class RestartPeriodicSchedulerWorker extends Worker {

        public static final String RESTART_POP_SERVICE_ACTION = "com.zenvitec.buzzad.benefit.pop.restart.RESTART_POP_SERVICE_ACTION";
        public static final String TAG = "RestartPeriodicWorkerPop";

        public RestartPeriodicSchedulerWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public Result doWork() {
            BuzzLog.e(TAG, "doWork() called");
            AlarmManager am = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(this.getApplicationContext(), RestartReceiver.class);
            intent.setAction(RestartPeriodicScheduler.RestartPeriodicSchedulerWorker.RESTART_POP_SERVICE_ACTION);

            // Request code 0 and an equal intent match on every run, so the system reuses one
            // PendingIntent and each new alarm replaces the last; FLAG_IMMUTABLE is required from
            // Android 12.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // Triggers at the current elapsed time, so the alarm is due at once and may wake the
            // device.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);

            // Reports success unconditionally, so WorkManager never retries a run.
            return Result.success();
        }
    }
}
