/*
 * Posts a booster message as a system notification on one shared channel. An optional intent
 * becomes the tap action.
 */
package com.zenvitec.booster.internal.feature.notification.presentation

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.zenvitec.booster.internal.feature.notification.domain.Message
import com.zenvitec.booster.internal.feature.notification.domain.MessageRenderer
import com.zenvitec.booster.internal.feature.notification.infrastructure.NotificationSmallIconFactory

internal class NotificationRenderer(
    private val context: Context,
    private val iconFactory: NotificationSmallIconFactory,
) : MessageRenderer {
    override fun render(message: Message, intent: Intent?) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8.0 (API 26). Creating a channel again with the same id
        // adds no second channel, so this runs on every render.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannelFactory.createChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        // Auto-cancel removes the notification once it is tapped.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconFactory.create())
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setAutoCancel(true)
        intent?.let {
            // The activity is started from a notification rather than from an activity, which
            // needs a new task.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The message id is the request code, so each message id gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras when an id is reused, and apps targeting
            // Android 12 and later must set a mutability flag.
            notification.setContentIntent(
                PendingIntent.getActivity(context, message.id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
            )
        }
        // Posting again with the same id replaces the earlier notification with that id.
        manager.notify(message.id, notification.build())
    }

    private companion object {
        const val CHANNEL_ID = "BuzzBooster"
        const val CHANNEL_NAME = "BuzzBooster"
    }
}
