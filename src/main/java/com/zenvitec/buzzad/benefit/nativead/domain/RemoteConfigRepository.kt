/*
 * Exposes four remote settings, each read asynchronously as an RxJava Single emitting one value.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import io.reactivex.Single

interface RemoteConfigRepository {
    fun getNativeToHubIntervalSec(): Single<Long>

    fun getNativeToHubRoutePath(): Single<String>

    fun isAutoRefreshEnabled(): Single<Boolean>

    fun isNativeToHubEnabled(): Single<Boolean>
}
