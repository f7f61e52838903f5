/*
 * Builds Permission values with the SDK level from which each one needs a runtime request:
 * POST_NOTIFICATIONS from TIRAMISU (33), and every other permission from M (23).
 */
package com.zenvitec.permission.internal

import android.Manifest
import android.os.Build
import com.zenvitec.permission.internal.data.model.Permission

internal class PermissionMapper {
    fun map(manifestPermission: String): Permission = Permission(
        manifestPermission,
        if (manifestPermission == Manifest.permission.POST_NOTIFICATIONS) Build.VERSION_CODES.TIRAMISU else Build.VERSION_CODES.M,
    )

    fun map(manifestPermissionList: List<String>): List<Permission> = manifestPermissionList.map(::map)
}
