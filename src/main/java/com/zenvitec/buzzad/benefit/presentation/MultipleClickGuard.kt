package com.zenvitec.buzzad.benefit.presentation

import android.os.SystemClock

/**
 * Lets one click through per interval, so a double tap opens one landing page.
 */
class MultipleClickGuard(private val intervalMillis: Long = 1000L) {
    private var lastClickTime = 0L

    fun tryClick(action: () -> Unit) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMillis) return
        lastClickTime = now
        action()
    }
}
