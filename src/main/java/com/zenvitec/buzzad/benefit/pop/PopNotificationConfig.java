/*
 * Immutable settings for the pop foreground notification: small icon, title, text, optional color
 * and notification id. Builder starts from defaults (the app's icon, two string resources, no
 * color, DEFAULT_NOTIFICATION_ID), each setter overrides one value, and build copies the current
 * values into a new instance.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PopNotificationConfig {
    /**
     * Also used by the service's placeholder foreground notification.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 5000;

    private final int smallIconResId;
    private final String title;
    private final String text;
    /**
     * Boxed so that null means no color was set.
     */
    private final Integer color;
    private final int notificationId;

    private PopNotificationConfig(int smallIconResId, String title, String text, Integer color, int notificationId) {
        this.smallIconResId = smallIconResId;
        this.title = title;
        this.text = text;
        this.color = color;
        this.notificationId = notificationId;
    }

    public Integer getColor() {
        return color;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public int getSmallIconResId() {
        return smallIconResId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        /**
         * Held as the application context and used to resolve the resource ids passed to the
         * *ResId setters.
         */
        private final Context context;

        private int smallIconResId;
        private String title;
        private String text;
        private Integer color = null;
        private int notificationId = DEFAULT_NOTIFICATION_ID;

        /**
         * Defaults are read from the given context when the builder is created.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
            this.smallIconResId = context.getApplicationInfo().icon;
            this.title = context.getString(R.string.buzz_pop_notification_config_title);
            this.text = context.getString(R.string.buzz_pop_notification_config_text);
        }

        /**
         * Each call returns a new instance from the current values, so one builder can produce
         * several configs.
         */
        public PopNotificationConfig build() {
            return new PopNotificationConfig(smallIconResId, title, text, color, notificationId);
        }

        /**
         * color and colorResId write the same field; the later call wins.
         */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int resId) {
            this.color = ContextCompat.getColor(context, resId);
            return this;
        }

        public Builder notificationId(int notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder smallIconResId(int smallIconResId) {
            this.smallIconResId = smallIconResId;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /**
         * The string is resolved at once, so the stored text does not follow later resource
         * changes.
         */
        public Builder textResId(int resId) {
            this.text = this.context.getString(resId);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleResId(int resId) {
            this.title = this.context.getString(resId);
            return this;
        }
    }
}
