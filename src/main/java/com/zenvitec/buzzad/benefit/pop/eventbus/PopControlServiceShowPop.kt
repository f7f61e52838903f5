/*
 * Event object that wraps the PopParams its subscribers receive with it.
 */
package com.zenvitec.buzzad.benefit.pop.eventbus

import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.lib.rxbus.RxEvent

data class PopControlServiceShowPop(val popParams: PopParams) : RxEvent()
