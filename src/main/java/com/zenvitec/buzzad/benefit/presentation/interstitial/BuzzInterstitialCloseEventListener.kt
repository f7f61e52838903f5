/*
 * Single-method callback for an interstitial's close request; no data is passed.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

interface BuzzInterstitialCloseEventListener {
    fun onAdCloseRequest()
}
