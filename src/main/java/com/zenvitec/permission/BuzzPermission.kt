/*
 * Requests Android's notification permission and reports the outcome as a GrantStatus. Each
 * request maps manifest names to Permission objects and answers those that need no request as
 * GRANTED at once. For the rest it starts an activity and waits on RxBus for the first
 * PermissionCompleteEvent. One path asks the system for the permission, the other opens a
 * forward-to-settings activity, and both end as Single values that mappers reduce to a
 * GrantStatus.
 */
package com.zenvitec.permission

import android.Manifest
import android.content.Context
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.permission.internal.PermissionActivity
import com.zenvitec.permission.internal.PermissionForwardSettingsActivity
import com.zenvitec.permission.internal.PermissionMapper
import com.zenvitec.permission.internal.data.model.Permission
import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent
import io.reactivex.Single

class BuzzPermission {
    private val permissionMapper: PermissionMapper = PermissionMapper()

    fun requestNotificationPermissionIfNeeded(context: Context): Single<GrantStatus> =
        requestPermission(context, Manifest.permission.POST_NOTIFICATIONS)
            .flatMap(GrantStatusMapper)

    private fun requestPermission(context: Context, manifestPermission: String): Single<PermissionResult> =
        requestPermissionList(context, listOf(manifestPermission))
            .flatMap(FirstResultMapper)

    private fun requestPermissionList(context: Context, manifestPermissionList: List<String>): Single<List<PermissionResult>> {
        val permissionList = mutableListOf<Permission>()
        val permissionResultList = mutableListOf<PermissionResult>()
        // Permissions that need no request are answered GRANTED here, so only the rest go to the
        // system dialog.
        permissionMapper.map(manifestPermissionList).forEach { permission ->
            if (permission.isNeedToRequestPermission(context)) {
                permissionList.add(permission)
            } else {
                permissionResultList.add(PermissionResult(permission.manifestPermission, GrantStatus.GRANTED))
            }
        }
        return requestPermissionsFromSystem(context, permissionList, permissionResultList)
    }

    private fun requestPermissionsFromSystem(context: Context, permissionList: List<Permission>, permissionResultList: List<PermissionResult>): Single<List<PermissionResult>> {
        // When nothing needs asking, no activity is started and the already-granted results return
        // at once.
        if (permissionList.isEmpty()) {
            return Single.just(permissionResultList)
        }
        context.startActivity(
            PermissionActivity.getIntent(
                context,
                permissionList.map { it.manifestPermission }.toTypedArray(),
            ),
        )
        // Takes only the first PermissionCompleteEvent posted on the bus and puts its results
        // ahead of the ones granted earlier.
        return RxBus.register(PermissionCompleteEvent::class.java)
            .map(EventResultsMerger(permissionResultList))
            .firstOrError()
    }

    fun startSettingsActivityForNotification(context: Context): Single<GrantStatus> =
        requestOrGrant(context, Manifest.permission.POST_NOTIFICATIONS)
            .flatMap(SettingsGrantStatusMapper)

    private fun requestOrGrant(context: Context, manifestPermission: String): Single<PermissionResult> {
        // A permission that needs no request skips the settings screen and reports GRANTED
        // directly.
        if (permissionMapper.map(manifestPermission).isNeedToRequestPermission(context)) {
            return awaitForwardSettingsResult(context, manifestPermission)
        }
        return Single.just(PermissionResult(manifestPermission, GrantStatus.GRANTED))
    }

    private fun awaitForwardSettingsResult(context: Context, manifestPermission: String): Single<PermissionResult> {
        context.startActivity(
            PermissionForwardSettingsActivity.getIntent(
                context,
                manifestPermission,
            ),
        )
        // Only the first result of the first completion event becomes the answer.
        return RxBus.register(PermissionCompleteEvent::class.java)
            .map(FirstEventResultMapper)
            .firstOrError()
    }
}
