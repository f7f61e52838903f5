/*
 * Event object that carries one PopIconState value to bus subscribers.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

data class PopControlServicePopIconState(val state: PopIconState) : RxEvent()
