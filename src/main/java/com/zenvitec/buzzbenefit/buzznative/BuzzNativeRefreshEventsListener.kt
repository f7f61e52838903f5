package com.zenvitec.buzzbenefit.buzznative

import com.zenvitec.buzzbenefit.BuzzAdError

/**
 * Progress of the ad a native view refreshes to.
 */
interface BuzzNativeRefreshEventsListener {
    fun onRequest()

    fun onSuccess(buzzNativeAd: BuzzNativeAd)

    fun onFailure(buzzAdError: BuzzAdError)
}
