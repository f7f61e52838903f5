/*
 * Builds the SentryLight error tracker once per scope and tags it with SDK, host app and device
 * details. The debug flag comes from the host app's debuggable bit, and the app version falls back
 * to an empty string when it cannot be read.
 */
package com.zenvitec.booster.internal.di

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zenvitec.booster.internal.library.sentrylight.SentryLight
import dagger.Module
import dagger.Provides

@Module
class ErrorTrackerModule {
    companion object {
        @Provides
        @BuzzBoosterScope
        fun provideErrorTracker(context: Context): SentryLight {
            // Kotlin's infix and binds tighter than !=, so the debuggable bit is masked first; the
            // result is true only for a debuggable build.
            val isDebug = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            val dsn = "https://PUBLIC_KEY@o0.ingest.sentry.io/PROJECT_ID"
            return SentryLight.init(dsn, isDebug).apply {
                addTag("sdk.name", "BuzzBooster")
                addTag("sdk.version", "6.3.0")
                addTag("sdk.code", "60304")
                addTag("sdk.build_type", "release")
                addTag("app.application_id", context.packageName)
                addTag("app.version", getAppVersionName(context))
                addTag("device.manufacturer", Build.MANUFACTURER)
                addTag("device.model", Build.MODEL)
                addTag("device.os_version", Build.VERSION.SDK_INT.toString())
            }
        }

        /**
         * From TIRAMISU (API 33) onward, the PackageInfoFlags overload is used in place of the
         * deprecated int overload. A null versionName or any lookup exception yields "".
         */
        private fun getAppVersionName(context: Context): String {
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val packageInfo =
                        context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
                    packageInfo.versionName
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName
                } ?: ""
            } catch (e: Exception) {
                ""
            }
        }
    }
}
