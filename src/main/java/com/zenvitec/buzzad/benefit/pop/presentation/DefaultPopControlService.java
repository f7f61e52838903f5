/*
 * Builds the ongoing, high-priority foreground notification for the pop control service from a
 * BuzzPopNotificationConfig. Icon, title, text and an optional color come from the config, and a
 * tap opens the pop pending intent.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenvitec.buzzad.benefit.pop.PopControlServiceInternal;
import com.zenvitec.buzzbenefit.pop.BuzzPopNotificationConfig;

public class DefaultPopControlService extends PopControlServiceInternal {

    @Override
    protected Notification buildForegroundNotification(BuzzPopNotificationConfig notificationConfig) {
        PendingIntent pendingIntent = getPopPendingIntent(this);

        NotificationCompat.Builder notificationBuilder;

        // From Android O, notifications need a channel, so the channel is created if absent before
        // the builder is tied to its id; older versions use the channel-less constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(notificationConfig.getSmallIconResId())
                .setContentTitle(notificationConfig.getTitle())
                .setContentText(notificationConfig.getText())
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setOngoing(true).setShowWhen(false);

        // Color is applied only when the config supplies one; otherwise the builder's default
        // stays.
        if (notificationConfig.getColor() != null) {
            notificationBuilder.setColor(notificationConfig.getColor() != null ? notificationConfig.getColor() : 0);
        }

        return notificationBuilder.build();
    }
}
