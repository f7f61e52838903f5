/*
 * Event object that carries one grant flag, which is true when built without arguments.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

data class PopPermissionCompleteEvent(val isGrant: Boolean = true) : RxEvent()
