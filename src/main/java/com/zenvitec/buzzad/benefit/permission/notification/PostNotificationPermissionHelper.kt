package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import io.reactivex.a0_2

class PostNotificationPermissionHelper(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
) {

    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): a0_2<GrantStatus> {
        // A recorded earlier request makes later non-required calls report GRANTED without
        // prompting. A call with isRequired always goes to the permission request.
        return if (postNotificationPreferenceStore.getIsRequested() && !isRequired) {
            a0_2.o(GrantStatus.GRANTED)
        } else {
            buzzPermission.requestNotificationPermissionIfNeeded(context)
                .g {
                    markRequestedUnlessRequired(isRequired)
                }
        }
    }

    fun startAppSettings(): a0_2<GrantStatus> {
        return buzzPermission.startSettingsActivityForNotification(context)
    }

    /**
     * Required requests are never recorded, so they never suppress later non-required prompts.
     */
    private fun markRequestedUnlessRequired(isRequired: Boolean) {
        if (!isRequired) {
            postNotificationPreferenceStore.setIsRequested()
        }
    }
}
