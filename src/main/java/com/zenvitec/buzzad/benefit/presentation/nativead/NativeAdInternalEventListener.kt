/*
 * Receives the id of an ad whose data changed, as sent by NativeAdEventManager to each registered
 * listener.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

interface NativeAdInternalEventListener {
    fun onAdDataChanged(adId: Int)
}
