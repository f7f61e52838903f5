package com.zenvitec.buzzbenefit.pop;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.pop.R;

/**
 * Settings for the local push notification. The constructor is private, so instances come only
 * from Builder.
 */
public class BuzzPopNotificationConfig {
    /**
     * A system notification id.
     * The default notification id is unique within the application,
     * but not across applications.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 5000;
    private final int smallIconResId;
    private final String title;
    private final String text;
    /**
     * Null means no accent color was chosen, and getColor then returns null.
     */
    private final Integer color;
    private final int notificationId;

    @Nullable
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

    private BuzzPopNotificationConfig(
            int smallIconResId,
            String title,
            String text,
            @Nullable Integer color,
            int notificationId
    ) {
        this.smallIconResId = smallIconResId;
        this.title = title;
        this.text = text;
        this.color = color;
        this.notificationId = notificationId;
    }

    /**
     * Use this Builder to create a {@link BuzzPopNotificationConfig} to be used
     * when a local push is sent.
     */
    public static class Builder {
        private final Context context;
        private int smallIconResId;
        private String title;
        private String text;
        /**
         * Stays null unless color or colorResId is called, and the last of those two calls wins.
         */
        private Integer color = null;
        private int notificationId = DEFAULT_NOTIFICATION_ID;

        /**
         * The defaults are the app icon, the library's title and text strings, no color, and
         * DEFAULT_NOTIFICATION_ID. Only the application context is kept, so a Builder does not
         * hold on to an Activity.
         */
        public Builder(final Context context) {
            this.context = context.getApplicationContext();
            // This is the app's icon resource, or 0 if the manifest declares none.
            this.smallIconResId = context.getApplicationInfo().icon;
            this.title = context.getString(R.string.buzz_pop_notification_config_title);
            this.text = context.getString(R.string.buzz_pop_notification_config_text);
        }

        /**
         * Copies the current values, so setter calls made after this do not change configs already
         * built.
         */
        public BuzzPopNotificationConfig build() {
            return new BuzzPopNotificationConfig(
                    this.smallIconResId,
                    this.title,
                    this.text,
                    this.color,
                    this.notificationId
            );
        }

        /**
         * Set the AccentColor of the push.
         */
        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /**
         * Set the AccentColor of the push by reading the color
         * value from the resource.
         */
        public Builder colorResId(@ColorRes int colorResId) {
            // The color is resolved now from the application context, not an Activity theme. An
            // unknown id throws Resources.NotFoundException.
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * A system notification id that is unique within the application.
         * If the the id overlaps a pre-registered id, the caller's notification
         * may be canceled or replaced by another.
         *
         * @see Context#getSystemService(String)
         * @see NotificationManager#notify(String, int, Notification)
         */
        public Builder notificationId(int notificationId) {
            // No range or uniqueness check happens here.
            this.notificationId = notificationId;
            return this;
        }

        /**
         * Set the small icon for this push.
         * An icon that is displayed on the status bar or beside the title of the push.
         *
         * @see Notification.Builder#setSmallIcon(int)
         */
        public Builder smallIconResId(@DrawableRes int smallIconResId) {
            this.smallIconResId = smallIconResId;
            return this;
        }

        /**
         * Set the text to display as a push.
         *
         * @see Notification.Builder#setContentText(CharSequence)
         */
        public Builder text(String text) {
            // The value is stored as given, including null; nothing is checked here.
            this.text = text;
            return this;
        }

        public Builder textResId(@StringRes int textResId) {
            // The string is resolved immediately. A later text(String) call overrides it, and the
            // reverse also holds.
            this.text = context.getString(textResId);
            return this;
        }

        /**
         * Set the first line of text in the this push.
         *
         * @see Notification.Builder#setContentTitle(CharSequence)
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleResId(@StringRes int titleResId) {
            this.title = context.getString(titleResId);
            return this;
        }
    }

}
