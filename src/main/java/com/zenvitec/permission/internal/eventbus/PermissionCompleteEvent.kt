/*
 * RxBus event carrying the per-permission outcomes that the permission activities publish before
 * finishing.
 */
package com.zenvitec.permission.internal.eventbus

import com.zenvitec.lib.rxbus.RxEvent
import com.zenvitec.permission.PermissionResult

internal data class PermissionCompleteEvent(val permissionResultList: List<PermissionResult>) : RxEvent()
