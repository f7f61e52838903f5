/*
 * Decides whether a pop may show, judged against the timestamp stored under the key
 * last-timestamp.
 */
package com.zenvitec.buzzad.benefit.pop.policy

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig

class PopIntervalPolicy(
    private val dataStore: DataStore,
    private val popRemoteConfig: PopRemoteConfig
) {

    fun canShow(nowInMillis: Long): Boolean {
        val lastTimestampInMillis = loadLastTimestamp()
        // True with no stored time, a stored time later than now, or now past last plus either
        // configured interval. For example, last 1000 with a minimum interval of 500 lets now 1600
        // show.
        return lastTimestampInMillis == null || lastTimestampInMillis > nowInMillis
                || nowInMillis > lastTimestampInMillis + popRemoteConfig.getPopFrequencyMaxInterval()
                || nowInMillis > lastTimestampInMillis + popRemoteConfig.getPopFrequencyMinInterval()
    }

    private fun loadLastTimestamp(): Long? {
        return dataStore.get("last-timestamp", Long::class.java)
    }
}
