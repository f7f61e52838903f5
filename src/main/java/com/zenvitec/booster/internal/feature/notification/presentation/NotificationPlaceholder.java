/*
 * Final class with no members and no behavior.
 */
package com.zenvitec.booster.internal.feature.notification.presentation;

public final class NotificationPlaceholder {
}
