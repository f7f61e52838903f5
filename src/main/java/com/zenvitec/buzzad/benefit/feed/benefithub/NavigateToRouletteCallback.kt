package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.lib.BuzzLog

/**
 * Hears how opening the roulette from the event zone went.
 */
class NavigateToRouletteCallback {
    fun onStarted() {
        BuzzLog.d("NavigateToRouletteCallback", "roulette started")
    }

    fun onFailed(error: Throwable) {
        BuzzLog.d("NavigateToRouletteCallback", "roulette failed: $error")
    }
}
