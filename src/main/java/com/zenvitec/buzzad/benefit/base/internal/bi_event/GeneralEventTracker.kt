package com.zenvitec.buzzad.benefit.base.internal.bi_event

import com.zenvitec.buzzad.benefit.BenefitBI

/**
 * BI events of the SDK as a whole: its start and each return of the app to the front.
 */
object GeneralEventTracker {
    private const val TYPE_INIT_SDK = "init_sdk"
    private const val TYPE_APP_RESUME = "app_resume"
    private const val NAME_APP_OPEN = "app_open"

    fun trackEventTypeInitSdkNameAppOpen() {
        BenefitBI.trackEvent(null, TYPE_INIT_SDK, NAME_APP_OPEN)
    }

    fun trackEventTypeAppResumeNameAppOpen() {
        BenefitBI.trackEvent(null, TYPE_APP_RESUME, NAME_APP_OPEN)
    }
}
