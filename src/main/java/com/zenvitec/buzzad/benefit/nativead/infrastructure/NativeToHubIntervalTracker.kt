package com.zenvitec.buzzad.benefit.nativead.infrastructure

interface IntervalTracker {
    var lastTriggeredTime: Long
}

/**
 * The time the native ad last sent the user to the hub, for this process.
 */
object NativeToHubIntervalTracker : IntervalTracker {
    override var lastTriggeredTime: Long = 0L
}
