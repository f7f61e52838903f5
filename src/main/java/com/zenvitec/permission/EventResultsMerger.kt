/*
 * Combines a completion event's results with the results settled before the request, putting the
 * event's results first in the returned list.
 */
package com.zenvitec.permission

import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal class EventResultsMerger(
    private val permissionResultList: List<PermissionResult>,
) : (PermissionCompleteEvent) -> List<PermissionResult> {
    override fun invoke(permissionCompleteEvent: PermissionCompleteEvent): List<PermissionResult> {
        return permissionCompleteEvent.permissionResultList + permissionResultList
    }
}
