/*
 * Registers three notification channels of high, default and low importance on Android O and
 * later, and maps a notification importance to one of those channel ids. getChannelId and
 * createChannels read the same channel-id string resources, so an id from getChannelId names a
 * channel only after createChannels has run on that device. A channel that already exists is
 * skipped, so repeated calls change nothing.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.zenvitec.buzzad.benefit.core.models.Notification
import com.zenvitec.buzzad.benefit.notification.R

object NotificationChannelUpdater {

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(context: Context, channelId: String, channelNameId: String, importance: Int) {
        // @TargetApi only silences lint, so this runtime check is what keeps NotificationChannel
        // from being touched below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // An existing channel keeps its current name and importance, and a missing
            // NotificationManager makes this a no-op.
            if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
                notificationManager.createNotificationChannel(NotificationChannel(channelId, channelNameId, importance).apply {
                    // Badges are turned off for every channel created here.
                    setShowBadge(false)
                })
            }
        }
    }

    /**
     * Low and High have their own channels, and every other Importance value falls back to the
     * default channel id.
     */
    fun getChannelId(context: Context, importance: Notification.Importance): String {
        return when (importance) {
            Notification.Importance.Low -> context.getString(R.string.bz_notiplus_channel_low)
            Notification.Importance.High -> context.getString(R.string.bz_notiplus_channel_high)
            else -> context.getString(R.string.bz_notiplus_channel_default)
        }
    }

    fun createChannels(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, context.getString(R.string.bz_notiplus_channel_high), context.getString(R.string.bz_notiplus_channel_name_high), NotificationManager.IMPORTANCE_HIGH)
            createChannel(context, context.getString(R.string.bz_notiplus_channel_default), context.getString(R.string.bz_notiplus_channel_name_default), NotificationManager.IMPORTANCE_DEFAULT)
            createChannel(context, context.getString(R.string.bz_notiplus_channel_low), context.getString(R.string.bz_notiplus_channel_name_low), NotificationManager.IMPORTANCE_LOW)
        }
    }
}
