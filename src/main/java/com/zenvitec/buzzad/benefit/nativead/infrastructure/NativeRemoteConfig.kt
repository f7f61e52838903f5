/*
 * Adapts the RemoteConfigs held by the BuzzAdBenefitBase singleton to the Single-based
 * RemoteConfigRepository. Each method wraps one RemoteConfigs read in Single.create, launches it
 * in a new IO-dispatcher coroutine scope and emits the result through onSuccess.
 */
package com.zenvitec.buzzad.benefit.nativead.infrastructure

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.config.RemoteConfigs
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeRemoteConfig : RemoteConfigRepository {
    /**
     * Resolved on every access, so each read uses whatever RemoteConfigs the singleton holds at
     * that moment.
     */
    private val remoteConfigs: RemoteConfigs
        get() = BuzzAdBenefitBase.getInstance().remoteConfigs

    override fun getNativeToHubIntervalSec(): Single<Long> {
        // Nothing runs until the Single is subscribed, and each subscription launches its own
        // coroutine.
        return Single.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onSuccess(remoteConfigs.getNativeToHubIntervalSec())
            }
        }
    }

    override fun getNativeToHubRoutePath(): Single<String> {
        return Single.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onSuccess(remoteConfigs.getNativeToHubRoutePath())
            }
        }
    }

    override fun isAutoRefreshEnabled(): Single<Boolean> {
        return Single.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onSuccess(remoteConfigs.isAutoRefreshEnabled())
            }
        }
    }

    override fun isNativeToHubEnabled(): Single<Boolean> {
        return Single.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                emitter.onSuccess(remoteConfigs.isNativeToHubEnabled())
            }
        }
    }
}
