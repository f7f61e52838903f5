package com.zenvitec.buzzad.benefit.presentation.nativead

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tells every attached ad view that an ad's data changed, so views showing the same ad agree.
 */
object NativeAdEventManager {
    private val listeners = CopyOnWriteArraySet<NativeAdInternalEventListener>()

    fun register(listener: NativeAdInternalEventListener) {
        listeners.add(listener)
    }

    fun unregister(listener: NativeAdInternalEventListener) {
        listeners.remove(listener)
    }

    fun notifyAdDataChange(adId: Int) {
        listeners.forEach { it.onAdDataChanged(adId) }
    }
}
