package com.zenvitec.buzzbenefit.interstitial

/**
 * Told when the interstitial screen the app showed goes away.
 */
interface BuzzInterstitialListener {
    fun onAdClosed()
}
