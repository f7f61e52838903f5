/*
 * Keeps the last native-to-hub trigger time by delegating reads and writes to an IntervalTracker,
 * which defaults to NativeToHubIntervalTracker.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.nativead.domain.NativeToHubRepository

class NativeToHubRepositoryImpl(
    private val tracker: IntervalTracker = NativeToHubIntervalTracker,
) : NativeToHubRepository {
    override fun loadLastTriggeredTimeMillis(): Long {
        return tracker.lastTriggeredTime
    }

    override fun saveLastTriggeredTimeMillis(timestamp: Long) {
        tracker.lastTriggeredTime = timestamp
    }
}
