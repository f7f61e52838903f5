/*
 * Callbacks a mediated banner view reports: clicks, failures and finished loads.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

interface BuzzBannerViewListener {
    fun onClicked()

    fun onFailed(adError: AdError)

    fun onLoaded()
}
