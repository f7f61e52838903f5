/*
 * Turns the POP opt-in on when it is off and records one ENABLE event for that change. It then
 * always calls showPop with no parameter, so the default POP entry point is used.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager

class PreloadAndShowPopUseCase(
    private val showPopUseCase: ShowPopUseCase,
    private val popEventTracker: PopEventTracker,
    private val popOptInManager: BuzzPopOptInManager,
) {
    fun execute() {
        if (!popOptInManager.isPopEnabled()) {
            popOptInManager.enablePop()
            popEventTracker.trackEvent(
                eventType = PopEventTracker.EventType.ENABLE,
                eventName = PopEventTracker.EventName.POP,
            )
        }
        showPopUseCase.showPop()
    }
}
