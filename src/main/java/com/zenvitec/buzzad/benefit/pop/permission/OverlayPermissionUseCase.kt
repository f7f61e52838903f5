/*
 * Shows the overlay-permission dialog for a pop and turns the user's choice into tracked events
 * and config callbacks. requestPermissionWithDialog goes ahead only when permission is missing and
 * the activity is not finishing. buildPermissionDialog fills the texts from the config's string
 * resources, and showPermissionDialog wires the dialog buttons. The positive button opens the
 * settings screen under an OverlaySettingsMonitor tied to the caller's class and request code,
 * then calls onContinue. Cancel and the negative button both lead to onCancel, and every event
 * goes through the one PopEventTracker passed in.
 */
package com.zenvitec.buzzad.benefit.pop.permission

import android.app.Activity
import android.content.Context
import io.eldavik.hover.OverlayPermissionHelper
import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.permission.presentation.PermissionAlertDialog
import com.zenvitec.buzzad.benefit.pop.BuzzPopInternal
import com.zenvitec.buzzad.benefit.pop.PopOverlayPermissionConfig
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.lib.buzzsettingsmonitor.OverlaySettingsMonitor
import com.zenvitec.lib.buzzsettingsmonitor.SettingsMonitorManager

class OverlayPermissionUseCase(private val popEventTracker: PopEventTracker) {
    private fun shouldRequestPermission(activity: Activity): Boolean {
        return !hasPermission(activity) && !activity.isFinishing
    }

    private fun showPermissionDialog(activity: Activity, permissionSettings: PopOverlayPermissionConfig) {
        // A finishing activity gets no dialog, so no event is tracked and no listener is called.
        if (activity.isFinishing) {
            return
        }
        buildPermissionDialog(activity, permissionSettings).show(activity, object : PermissionAlertDialog.DialogEventListener {
            override fun onCancel() {
                trackCancelClick()
                // Listeners are optional; with none set, the click is only tracked.
                permissionSettings.onCancelListener?.onCancel()
            }

            override fun onPositiveButtonClick() {
                trackOkClick()
                SettingsMonitorManager().openSettingsActivity(
                    OverlaySettingsMonitor(activity, activity.javaClass, permissionSettings.requestCode),
                    activity,
                    permissionSettings.settingsIntent
                )
                // onContinue runs right after the settings screen is requested, not after the user
                // returns from it.
                permissionSettings.onContinueListener?.onContinue()
            }

            override fun onNegativeButtonClick() {
                trackCancelClick()
                permissionSettings.onCancelListener?.onCancel()
            }
        })
        // DIALOG_SHOW is logged once per dialog, after show has been called.
        trackDialogShown()
    }

    fun requestPermissionWithDialog(
        activity: Activity,
        popOverlayPermissionConfig: PopOverlayPermissionConfig
    ) {
        if (shouldRequestPermission(activity)) {
            showPermissionDialog(activity, popOverlayPermissionConfig)
        }
    }

    private fun buildPermissionDialog(context: Context, permissionSettings: PopOverlayPermissionConfig): PermissionAlertDialog {
        val popName: String = context.getString(permissionSettings.popName)
        val applicationName: String = AppUtils.getApplicationName(context)
        val title: String = context.getString(permissionSettings.title)
        // The message resource is formatted with the pop name first and the application name
        // second, so its placeholders must take them in that order.
        val message: String = context.getString(permissionSettings.message, popName, applicationName)
        val allowMessage: String = context.getString(permissionSettings.messageAllowPermission)
        val primaryColor = BuzzPopInternal.getInstance().theme.colorPrimary()
        return PermissionAlertDialog(title, message, allowMessage, primaryColor)
    }

    private fun trackOkClick() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.DIALOG_CLICK,
            PopEventTracker.EventName.OVERLAY_PERMISSION_OK
        )
    }

    private fun trackCancelClick() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.DIALOG_CLICK,
            PopEventTracker.EventName.OVERLAY_PERMISSION_CANCEL
        )
    }

    private fun trackDialogShown() {
        popEventTracker.trackEvent(
            PopEventTracker.EventType.DIALOG_SHOW,
            PopEventTracker.EventName.OVERLAY_PERMISSION
        )
    }

    companion object {
        /**
         * Kept static so callers such as BuzzPermissionActivity can check permission without
         * building a use case and tracker.
         */
        @JvmStatic
        fun hasPermission(context: Context): Boolean {
            return OverlayPermissionHelper.hasPermission(context)
        }
    }
}
