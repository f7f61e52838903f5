package com.zenvitec.lib.buzzsettingsmonitor

import android.app.Activity
import android.content.Context
import android.provider.Settings

/**
 * This class is to start the activity after confirming the user has set the Overlay permissions.
 *
 * @param activity activity used to check Overlay permissions and to start activity after permission is approved.
 * @param postActivityClass activity to be started after Overlay permissions are set
 * @param requestCode request code passed to the started activity when permissions are set
 * */
class OverlaySettingsMonitor @JvmOverloads constructor(
    activity: Activity,
    postActivityClass: Class<*>,
    requestCode: Int = 0,
) : SettingsMonitor(activity, postActivityClass, requestCode) {

    /**
     * 오버레이 권한이 설정된 상태인지 확인합니다.
     * */
    override fun hasSet(activity: Activity): Boolean {
        // Checked on every poll, so a grant made in system settings is picked up without any
        // callback.
        return hasOverlayPermission(activity)
    }

    /**
     * Check if the overlay permission is granted.
     * */
    private fun hasOverlayPermission(context: Context): Boolean {
        // Settings.canDrawOverlays needs API level 23 or higher.
        return Settings.canDrawOverlays(context)
    }
}
