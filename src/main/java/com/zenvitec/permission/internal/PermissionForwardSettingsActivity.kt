/*
 * Sends the user to the app's notification settings and reports the outcome on return. The first
 * onResume opens the settings screen. The next onResume checks the permission again, publishes one
 * GRANTED or DENIED result on RxBus and finishes. settingsOpened tells those two visits apart and
 * survives recreation through the saved state.
 */
package com.zenvitec.permission.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

/**
 * Opens the app's notification settings and, when the user comes back, posts whether the
 * permission is now held as a [PermissionCompleteEvent].
 */
internal class PermissionForwardSettingsActivity : Activity() {
    private var settingsOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored so that a recreated activity treats its next resume as the return from
        // settings, rather than opening them again.
        settingsOpened = savedInstanceState?.getBoolean(KEY_SETTINGS_OPENED) ?: false
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before startActivity, so a resume that arrives while the settings screen
        // is starting is not taken as a second launch.
        if (!settingsOpened) {
            settingsOpened = true
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName),
            )
            return
        }
        val permission = intent.getStringExtra(EXTRA_PERMISSION).orEmpty()
        // DENIED means a request is still needed. Below the permission's sinceSdk no request is
        // needed, so POST_NOTIFICATIONS on SDK 31 (below 33) reports GRANTED whatever the settings
        // show.
        val needed = PermissionMapper().map(permission).isNeedToRequestPermission(this)
        RxBus.publish(PermissionCompleteEvent(listOf(PermissionResult(permission, if (needed) GrantStatus.DENIED else GrantStatus.GRANTED))))
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, recreation while the user is in settings would reset the flag and open the
        // settings screen again on return.
        outState.putBoolean(KEY_SETTINGS_OPENED, settingsOpened)
    }

    companion object {
        private const val EXTRA_PERMISSION = "com.zenvitec.permission.EXTRA_PERMISSION"
        private const val KEY_SETTINGS_OPENED = "settings_opened"

        fun getIntent(context: Context, manifestPermission: String): Intent =
            Intent(context, PermissionForwardSettingsActivity::class.java)
                .putExtra(EXTRA_PERMISSION, manifestPermission)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
