/*
 * Base class for the foreground service that keeps push running. Each start command promotes the
 * service to the foreground with the notification a subclass returns from
 * buildForegroundNotification, and the service stops itself if that throws. Subclasses can call
 * getFeedPendingIntent to open the benefit hub, which needs a FeedConfig registered with
 * BuzzAdBenefitBase. Binding returns a LocalBinder that hands back this service instance.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

/**
 * You can customize your own push service by extending PushService.
 */
abstract class PushService : Service() {
    companion object {
        private val tag = PushService::class.java.simpleName
        /**
         * Reusing one request code makes repeated getFeedPendingIntent calls address the same
         * PendingIntent, which FLAG_UPDATE_CURRENT then refreshes with the new intent's extras.
         */
        private const val requestCode = 8765
    }

    /**
     * Being an inner class lets the binder return the enclosing service instance to a client in
     * the same process.
     */
    inner class LocalBinder : Binder() {
        val service: PushService
            get() = this@PushService
    }

    private val binder: IBinder = LocalBinder()

    private fun buildFeedIntent(context: Context, entryPoint: EntryPoint): Intent {
        val feedConfig = loadFeedConfig()
        return FeedHandler.getBenefitHubIntent(context, feedConfig, entryPoint).apply {
            // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
            // opens the hub in a fresh task instead of on top of existing activities.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    private fun loadFeedConfig(): FeedConfig {
        return try {
            // Both the !! and the cast throw inside the try, so a missing or wrongly typed config
            // comes out as the IllegalStateException below.
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig::class.java)!! as FeedConfig
        } catch (ignored: Throwable) {
            throw IllegalStateException("FeedConfig should be set")
        }
    }

    abstract fun buildForegroundNotification(context: Context): Notification

    protected fun getFeedPendingIntent(): PendingIntent {
        val intent = buildFeedIntent(applicationContext, EntryPoint(EntryPoint.Type.PUSH_SERVICE_NOTI))
        // FLAG_IMMUTABLE is required for apps targeting API 31 or higher.
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        BuzzLog.d(tag, "onStartCommand() flags = $flags, startId = $startId")
        return try {
            // startForeground has to follow startForegroundService promptly. Any failure,
            // including one thrown by the subclass's notification builder, stops the service, and
            // START_NOT_STICKY keeps the system from restarting it. START_STICKY asks for a
            // restart after the process is killed.
            startForeground(125131, buildForegroundNotification(applicationContext))
            START_STICKY
        } catch (e: Throwable) {
            BuzzLog.e(tag, "onStartCommand() startForeground error: ", e)
            stopSelf()
            START_NOT_STICKY
        }
    }
}
