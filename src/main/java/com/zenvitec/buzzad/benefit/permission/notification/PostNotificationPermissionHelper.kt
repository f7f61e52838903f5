/*
 * Asks for the notification permission at most once unless the caller marks the request as
 * required. A stored flag skips repeat optional requests, and the flag is set only after an
 * optional request's Single succeeds. The app settings screen is opened through the same
 * BuzzPermission.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import io.reactivex.Single

class PostNotificationPermissionHelper(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission,
) {

    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): Single<GrantStatus> {
        // A required request always goes to buzzPermission, even when the flag is set. The GRANTED
        // shortcut applies only when the flag is set and the request is optional.
        return if (postNotificationPreferenceStore.getIsRequested() && !isRequired) {
            Single.just(GrantStatus.GRANTED)
        } else {
            buzzPermission.requestNotificationPermissionIfNeeded(context)
                .doOnSuccess {
                    // This runs only on success, so a failed optional request leaves the flag
                    // unset and will be tried again next time.
                    markRequestedUnlessRequired(isRequired)
                }
        }
    }

    fun startAppSettings(): Single<GrantStatus> {
        return buzzPermission.startSettingsActivityForNotification(context)
    }

    private fun markRequestedUnlessRequired(isRequired: Boolean) {
        if (!isRequired) {
            postNotificationPreferenceStore.setIsRequested()
        }
    }
}
