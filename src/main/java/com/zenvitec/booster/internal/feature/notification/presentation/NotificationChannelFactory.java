/*
 * Wraps the Android NotificationChannel constructor in one static call taking an id, a display
 * name and an importance level.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
  public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
    return new NotificationChannel(channelId, name, importance);
  }
}
