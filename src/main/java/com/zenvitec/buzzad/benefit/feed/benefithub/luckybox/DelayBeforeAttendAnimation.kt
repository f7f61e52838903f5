package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import kotlinx.coroutines.delay

/**
 * The pause before the attend animation starts is fixed at one second.
 */
suspend fun delayBeforeAttendAnimation() {
    delay(1_000)
}
