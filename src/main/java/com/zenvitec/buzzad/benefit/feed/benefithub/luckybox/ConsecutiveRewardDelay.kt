package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import kotlinx.coroutines.delay

suspend fun delayConsecutiveReward() {
    // The consecutive reward dialog stays open for this time before finishConsecutiveReward
    // dismisses it.
    delay(3_000)
}
