/*
 * Reduces a completion event to its first result; first() throws when the event's list is empty.
 */
package com.zenvitec.permission

import com.zenvitec.permission.internal.eventbus.PermissionCompleteEvent

internal object FirstEventResultMapper : (PermissionCompleteEvent) -> PermissionResult {
    override fun invoke(event: PermissionCompleteEvent): PermissionResult =
        event.permissionResultList.first()
}
