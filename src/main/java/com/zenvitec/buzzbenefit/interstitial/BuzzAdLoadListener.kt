/*
 * Callbacks of BuzzInterstitial.load: success, or failure with its error.
 */
package com.zenvitec.buzzbenefit.interstitial

import com.zenvitec.buzzbenefit.BuzzAdError

interface BuzzAdLoadListener {
    fun onAdLoaded()

    fun onAdLoadFailed(error: BuzzAdError)
}
