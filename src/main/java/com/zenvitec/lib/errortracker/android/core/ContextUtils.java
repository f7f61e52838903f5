/*
 * Looks up the running app's own package info and renders its version code as text, using the long
 * version code on Android P and later and the int field before that; lookup failures are logged
 * and return null.
 */
package com.zenvitec.lib.errortracker.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

public class ContextUtils {
    private ContextUtils() {
    }

    static PackageInfo getPackageInfo(Context context, final ILogger logger) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (final Exception e) {
            logger.log(SentryLevel.ERROR, "Error getting package info.", e);
            // Callers get null here and must check it before calling getVersionCode, which
            // dereferences its argument.
            return null;
        }
    }

    private static String toVersionCodeString(final PackageInfo packageInfo) {
        return Integer.toString(packageInfo.versionCode);
    }

    static String getVersionCode(final PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Long.toString(packageInfo.getLongVersionCode())
                : toVersionCodeString(packageInfo);
    }
}
