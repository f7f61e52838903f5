/*
 * Supplies the foreground notification for the default push service. On API 26+ it first registers
 * a low-importance channel that shows no badge. It then builds a silent, ongoing notification
 * whose tap opens the feed through the base class's getFeedPendingIntent.
 * PushService.onStartCommand passes the result to startForeground.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.zenvitec.buzzad.benefit.notification.R

/**
 * Default implementation of [PushService] that shows a low-priority ongoing notification.
 */
class DefaultPushService : PushService() {
    companion object {
        /**
         * Serves as both the channel id and the channel name shown to the user.
         */
        private const val CHANNEL_ID = "PushService"
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildChannel(): NotificationChannel {
        return NotificationChannel(
            CHANNEL_ID,
            CHANNEL_ID,
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            setShowBadge(false)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun registerChannel() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(buildChannel())
    }

    override fun buildForegroundNotification(context: Context): Notification {
        // NotificationChannel exists only from API 26, so older devices skip registration and the
        // builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering runs on every build, so the channel exists before the builder needs it;
            // creating a channel whose id already exists does not create a second one.
            registerChannel()
        }

        // setPriority applies on pre-26 devices, where channel importance does not exist, and
        // setOngoing stops the user from swiping the notification away.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.getText(R.string.bzv_push_default_service_title))
            .setContentText(context.getText(R.string.bzv_push_default_service_text))
            .setContentIntent(getFeedPendingIntent())
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setShowWhen(false)

        // Public visibility shows the full title and text on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        return builder.build()
    }
}
