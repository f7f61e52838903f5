/*
 * Holds one process-wide PopRemoteConfig that supplies the minimum and maximum pop frequency
 * intervals. Until init() runs, the getters return the RemoteConfigs default constants unchanged.
 * init() records a key and starts a background fetch. From then on, the getters read the app's
 * remote configs and multiply their minute values by 60,000 to get milliseconds.
 */
package com.zenvitec.buzzad.benefit.pop.util

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.config.RemoteConfigs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PopRemoteConfig private constructor() {
    companion object {
        @Volatile
        private var instance: PopRemoteConfig? = null

        @JvmStatic
        fun getInstance(): PopRemoteConfig {
            // Every call takes the companion lock, so racing threads still create exactly one
            // instance.
            return synchronized(this) {
                instance ?: PopRemoteConfig().also {
                    instance = it
                }
            }
        }
    }

    /**
     * Only whether this is non-null is ever checked; its value is not read anywhere else.
     */
    private var configKey: String? = null

    private fun getRemoteConfigs(): RemoteConfigs {
        return BuzzAdBenefitBase.getInstance().remoteConfigs
    }

    private fun hasConfigKey(): Boolean {
        return configKey !== null
    }

    fun init() {
        // Called once the session is ready; from then on the intervals come from the app's remote
        // configs.
        configKey = BuzzAdBenefitBase.getInstance().core.appId
        fetchConfigsIfOutdated()
    }

    fun fetchConfigsIfOutdated() {
        // The fetch is launched on GlobalScope and not awaited, so init() and this method return
        // before the fetch finishes.
        GlobalScope.launch {
            getRemoteConfigs().fetchConfigsIfOutdated()
        }
    }

    fun getPopFrequencyMaxInterval(): Long {
        if (!hasConfigKey()) {
            return RemoteConfigs.POP_FREQUENCY_MAX_INTERVAL_MIN_DEFAULT
        }

        // For example, a remote value of 30 minutes yields 30 × 60,000 = 1,800,000 milliseconds.
        return 60_000 * getRemoteConfigs().getPopFrequencyMaxInterval()
    }

    fun getPopFrequencyMinInterval(): Long {
        if (!hasConfigKey()) {
            return RemoteConfigs.POP_FREQUENCY_MIN_INTERVAL_MIN_DEFAULT
        }

        return 60_000 * getRemoteConfigs().getPopFrequencyMinInterval()
    }
}
