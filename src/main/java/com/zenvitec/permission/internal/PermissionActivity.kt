/*
 * Runs one system permission request without its own UI. getIntent packs the permission names into
 * the intent, and onCreate asks the system for them. onRequestPermissionsResult turns the answer
 * into one PermissionResult per name, publishes the list on RxBus and closes the activity.
 */
package com.zenvitec.permission.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.GrantStatus
import com.zenvitec.permission.PermissionResult
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

/**
 * Asks the system for the permissions of its intent and posts the answer as a
 * [PermissionCompleteEvent].
 */
internal class PermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring saved state, so a recreated activity does not issue the request a
        // second time.
        if (savedInstanceState == null) {
            requestPermissions(intent.getStringArrayExtra(EXTRA_PERMISSIONS).orEmpty(), REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val results = permissions.mapIndexed { index, permission ->
            val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            PermissionResult(permission, if (granted) GrantStatus.GRANTED else GrantStatus.DENIED)
        }
        // Listeners receive results in the same order as the permissions array the system
        // returned.
        RxBus.publish(PermissionCompleteEvent(results))
        finish()
    }

    companion object {
        private const val EXTRA_PERMISSIONS = "com.zenvitec.permission.EXTRA_PERMISSIONS"
        private const val REQUEST_CODE = 1

        /**
         * FLAG_ACTIVITY_NEW_TASK allows the intent to be started from a non-activity context, such
         * as an application context.
         */
        fun getIntent(context: Context, permissions: Array<String>): Intent =
            Intent(context, PermissionActivity::class.java)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
