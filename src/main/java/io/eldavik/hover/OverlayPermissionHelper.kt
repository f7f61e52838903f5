package io.eldavik.hover

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Drawing over other apps needs the overlay permission, which only the system settings screen
 * grants.
 */
object OverlayPermissionHelper {
    @JvmStatic
    fun hasPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    @JvmStatic
    fun settingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
}
