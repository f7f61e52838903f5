package com.zenvitec.buzzad.benefit.pop.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.c_2;

import com.zenvitec.buzzad.benefit.pop.restart.RestartReceiver;
import com.zenvitec.lib.BuzzLog;

import java.util.concurrent.TimeUnit;

import l3.a0_2;
import l3.f_2;
import l3.t_2;

public class RestartPeriodicScheduler {

    public void start(final Context context) {
        BuzzLog.d("RestartScheduler", "start() called");

        // WorkManager accepts no periodic interval shorter than 15 minutes.
        final t_2 workRequest = new t_2.a_2(RestartPeriodicSchedulerWorker.class, 15, TimeUnit.MINUTES).b();
        a0_2 manager = a0_2.f(context);
        String canonicalName = RestartPeriodicSchedulerWorker.class.getCanonicalName();
        // The canonical class name is the unique work name, so start and stop must agree on it.
        // KEEP leaves an existing schedule in place, so repeated start calls do not reset the
        // period.
        manager.e(canonicalName, f_2.KEEP, workRequest);
    }

    public void stop(final Context context) {
        BuzzLog.d("RestartScheduler", "stop() called");

        a0_2 manager = a0_2.f(context);
        String canonicalName = RestartPeriodicSchedulerWorker.class.getCanonicalName();
        // Cancels by the same unique name that start enqueues under.
        manager.b(canonicalName);
    }

    public static class RestartPeriodicSchedulerWorker extends Worker {

        public static final String RESTART_POP_SERVICE_ACTION = "com.zenvitec.buzzad.benefit.pop.restart.RESTART_POP_SERVICE_ACTION";
        public static final String TAG = "RestartPeriodicWorkerPop";

        public RestartPeriodicSchedulerWorker(Context context, WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @Override
        public c_2.a_2 doWork() {
            BuzzLog.e(TAG, "doWork() called");
            AlarmManager am = (AlarmManager) this.getApplicationContext().getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(this.getApplicationContext(), RestartReceiver.class);
            intent.setAction(RestartPeriodicScheduler.RestartPeriodicSchedulerWorker.RESTART_POP_SERVICE_ACTION);

            // Request code 0 with the same intent maps to the same PendingIntent each run. Android
            // 12 and later require a mutability flag.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
            // Trigger time is now, so the broadcast fires at once and wakes the device if it is
            // asleep.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), pendingIntent);

            return c_2.a_2.c();
        }
    }
}
