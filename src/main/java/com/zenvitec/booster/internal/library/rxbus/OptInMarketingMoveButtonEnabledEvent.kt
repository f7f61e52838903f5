/*
 * Bus event telling whether the opt-in marketing move button is enabled.
 */
package com.zenvitec.booster.internal.library.rxbus

import com.zenvitec.lib.rxbus.RxEvent

data class OptInMarketingMoveButtonEnabledEvent(val enabled: Boolean) : RxEvent()
