/*
 * Event object for the RxEvent bus that carries one started flag, which is true by default.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.lib.rxbus.RxEvent

data class PopControlServiceOnStartCommandEvent(val isStarted: Boolean = true) : RxEvent()
