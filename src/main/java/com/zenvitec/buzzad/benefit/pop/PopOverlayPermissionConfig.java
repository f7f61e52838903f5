/*
 * Holds the resource ids, settings intent, request code and callbacks for a dialog that asks for
 * the overlay permission the pop needs. Callers create it through Builder, which fills in default
 * title, message and button strings and lets each be overridden. build then passes every builder
 * field to the constructor. Every int field except requestCode is an Android resource id rather
 * than a literal value, and the getters return the stored values unchanged.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Intent;
import android.os.Build;

public class PopOverlayPermissionConfig {
    /**
     * String resource for the dialog body; the builder picks a different default on Android 11 and
     * later.
     */
    private int message;
    /**
     * String resource for the separate allow-permission message, which defaults to this module's
     * string.
     */
    private int messageAllowPermission;
    private int negativeButtonText;
    /**
     * Both callbacks are null unless the builder sets them, so callers of the getters must handle
     * null.
     */
    private OnCancelListener onCancelListener;
    private OnContinueListener onContinueListener;
    private int popName;
    private int positiveButtonText;
    /**
     * Defaults to 0 when the builder does not set one.
     */
    private int requestCode;
    /**
     * Null unless the builder supplies one through settingsIntent.
     */
    private Intent settingsIntent;
    private int title;

    public static class Builder {
        private int message;
        private int negativeButtonText;
        private OnCancelListener onCancelListener;
        private OnContinueListener onContinueListener;
        private int popName;
        private int positiveButtonText;
        private Intent settingsIntent;
        private int title;
        private int messageAllowPermission = R.string.buzz_pop_overlay_permission_dialog_message_allow_permission;
        private int requestCode = 0;

        /**
         * popName is the only required value. Title and message come from this module's strings,
         * and the two button texts come from the base module's R class.
         */
        public Builder(int popName) {
            this.title = R.string.buzz_pop_overlay_permission_dialog_title;
            this.positiveButtonText = com.zenvitec.buzzad.benefit.base.R.string.buzz_base_pop_overlay_permission_dialog_positive_button;
            this.negativeButtonText = com.zenvitec.buzzad.benefit.base.R.string.buzz_base_pop_overlay_permission_dialog_negative_button;
            this.onContinueListener = null;
            this.onCancelListener = null;
            this.popName = popName;
            // Android 11 (R) and later get their own default message text; message() can replace
            // either default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.message = R.string.buzz_pop_overlay_permission_dialog_message_above11version;
            } else {
                this.message = R.string.buzz_pop_overlay_permission_dialog_message;
            }
        }

        /**
         * Any field left unset keeps its default: null listeners and settingsIntent, and request
         * code 0.
         */
        public PopOverlayPermissionConfig build() {
            return new PopOverlayPermissionConfig(this.popName, this.settingsIntent, this.title, this.messageAllowPermission, this.message, this.positiveButtonText, this.negativeButtonText, this.requestCode, this.onContinueListener, this.onCancelListener);
        }

        public Builder message(int message) {
            this.message = message;
            return this;
        }

        public Builder messageAllowPermission(int messageAllowPermission) {
            this.messageAllowPermission = messageAllowPermission;
            return this;
        }

        public Builder negativeButtonText(int negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder positiveButtonText(int positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setOnCancelListener(OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Builder setOnContinueListener(OnContinueListener onContinueListener) {
            this.onContinueListener = onContinueListener;
            return this;
        }

        public Builder settingsIntent(Intent intent) {
            this.settingsIntent = intent;
            return this;
        }

        public Builder title(int title) {
            this.title = title;
            return this;
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnContinueListener {
        void onContinue();
    }

    /**
     * The parameter order differs from the field order, with settingsIntent second and the two
     * listeners last; build passes values in this order.
     */
    public PopOverlayPermissionConfig(int popName, Intent settingsIntent, int title, int messageAllowPermission, int message, int positiveButtonText, int negativeButtonText, int requestCode, OnContinueListener onContinueListener, OnCancelListener onCancelListener) {
        this.popName = popName;
        this.settingsIntent = settingsIntent;
        this.title = title;
        this.messageAllowPermission = messageAllowPermission;
        this.message = message;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.requestCode = requestCode;
        this.onContinueListener = onContinueListener;
        this.onCancelListener = onCancelListener;
    }

    public int getMessage() {
        return this.message;
    }

    public int getMessageAllowPermission() {
        return this.messageAllowPermission;
    }

    public int getNegativeButtonText() {
        return this.negativeButtonText;
    }

    public OnCancelListener getOnCancelListener() {
        return this.onCancelListener;
    }

    public OnContinueListener getOnContinueListener() {
        return this.onContinueListener;
    }

    public int getPopName() {
        return this.popName;
    }

    public int getPositiveButtonText() {
        return this.positiveButtonText;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public Intent getSettingsIntent() {
        return this.settingsIntent;
    }

    public int getTitle() {
        return this.title;
    }
}
