/*
 * prepareNotifications has an empty body, so calling it changes nothing.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

public final class NotificationSetup {
    public static void prepareNotifications() {
    }
}
