package com.zenvitec.buzzad.benefit.pop.presentation;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Build;

import androidx.core.app.l_2;

import com.zenvitec.buzzad.benefit.pop.PopControlServiceInternal;
import com.zenvitec.buzzbenefit.pop.BuzzPopNotificationConfig;

public class DefaultPopControlService extends PopControlServiceInternal {

    @Override
    protected Notification buildForegroundNotification(BuzzPopNotificationConfig notificationConfig) {
        PendingIntent pendingIntent = getPopPendingIntent(this);

        l_2.e_2 notificationBuilder;

        // From Android O on, notifications need a channel id, so the channel is created before the
        // builder that names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannelIfNeeded();
            notificationBuilder = new l_2.e_2(this, "BuzzAdBenefitPop");
        } else {
            notificationBuilder = new l_2.e_2(this);
        }

        notificationBuilder.n(1)
                .v(notificationConfig.getSmallIconResId())
                .j(notificationConfig.getTitle())
                .i(notificationConfig.getText())
                .h(pendingIntent)
                .t(-1)
                .s(true).u(false);

        if (notificationConfig.getColor() != null) {
            // The accent color is set only when configured; otherwise the builder keeps its
            // default.
            notificationBuilder.g(notificationConfig.getColor() != null ? notificationConfig.getColor() : 0);
        }

        return notificationBuilder.b();
    }
}
