/*
 * Decides whether a native ad may be routed to the hub by chaining three checks: a remote-config
 * enabled flag, a case-insensitive revenue-type blocklist, and a cooldown interval. The cooldown
 * keeps a last-triggered timestamp in NativeToHubRepositoryImpl and reads its length in seconds
 * from remote config. The remote-config calls are awaited Rx results, so the checks run inside
 * coroutines.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeToHubRepositoryImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.rx2.await

class NativeToHubViewModel {
    companion object {
        private val logTag: String = NativeToHubViewModel::class.simpleName.toString()

        /**
         * An ad whose revenue type equals any entry here, ignoring case, is refused; for example
         * "CPI" matches "cpi".
         */
        private val revenueTypeBlocklist = listOf(
            "cpi",
        )
    }

    internal lateinit var dataStore: DataStore
    private val nativeToHubRepository: NativeToHubRepositoryImpl by lazy {
        NativeToHubRepositoryImpl()
    }
    private val remoteConfigRepository: RemoteConfigRepository = NativeRemoteConfig()

    /**
     * Returns true and stores the current time as the new trigger time in three cases: no stored
     * time (0), a stored time later than now, or an elapsed interval. Example: with a 60 s
     * interval, last 10 000 ms and now 40 000 ms, 30 000 ms are left, so it returns false and
     * stores nothing.
     */
    private suspend fun isClosedIntervalPassed(
        currentTimestampMillis: Long = System.currentTimeMillis(),
    ): Boolean {
        val lastTriggeredTimeMillis = nativeToHubRepository.loadLastTriggeredTimeMillis()
        if (lastTriggeredTimeMillis == 0L) {
            saveLastTriggeredTime(currentTimestampMillis)
            return true
        }

        // A stored time in the future, such as after the device clock moved back, would otherwise
        // block until the clock catches up, so the cooldown restarts from now instead.
        if (lastTriggeredTimeMillis > currentTimestampMillis) {
            saveLastTriggeredTime(currentTimestampMillis)
            return true
        }

        // The remote value is a Number, and toLong drops any fraction before the value is
        // converted to milliseconds.
        val nativeToHubIntervalMillis = fetchNativeToHubIntervalSec().toLong() * 1000
        val leftTimeMillis =
            nativeToHubIntervalMillis - (currentTimestampMillis - lastTriggeredTimeMillis)

        if (leftTimeMillis <= 0) {
            saveLastTriggeredTime(currentTimestampMillis)
            return true
        } else {
            BuzzLog.d(
                logTag,
                "[NTH] Closed interval NOT passed\n" +
                        ">>> 다시 보이기 까지 남은 시간: ${leftTimeMillis / 1000} / ${nativeToHubIntervalMillis / 1000} 초 <<<",
            )
            return false
        }
    }

    private suspend fun fetchNativeToHubIntervalSec(): Number {
        return remoteConfigRepository.getNativeToHubIntervalSec().await()
    }

    private fun saveLastTriggeredTime(currentTimestampMillis: Long) {
        nativeToHubRepository.saveLastTriggeredTimeMillis(currentTimestampMillis)
    }

    /**
     * An ad with a null revenue type matches no entry and is allowed.
     */
    private fun isRevenueTypeAllowed(nativeAd: NativeAd): Boolean {
        val revenueType = nativeAd.revenueType

        revenueTypeBlocklist.forEach {
            if (revenueType != null && revenueType.equals(it, ignoreCase = true)) {
                BuzzLog.d(logTag, "[NTH] Disabled NTH Ads revenue Type : $revenueType")
                return false
            }
        }

        return true
    }

    private suspend fun fetchNativeToHubEnabled(): Boolean {
        return remoteConfigRepository.isNativeToHubEnabled().await()
    }

    internal suspend fun getNativeToHubRoutePath(): String {
        return remoteConfigRepository.getNativeToHubRoutePath().await()
    }

    /**
     * The interval check runs last because passing it saves the trigger time. Running it earlier
     * would start a cooldown for ads that the enabled flag or the blocklist then reject.
     */
    internal suspend fun isNativeToHubReady(nativeAd: NativeAd): Boolean {
        if (!fetchNativeToHubEnabled()) return false
        if (!isRevenueTypeAllowed(nativeAd)) return false
        if (!isClosedIntervalPassed()) return false

        return true
    }
}
