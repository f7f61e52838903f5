/*
 * Holds VAST ads in one shared map keyed by video ad key and exposes it through RxJava sources.
 * Both sources are built with create, so the map is read or written only when a subscriber
 * subscribes, not when load or save is called. Each subscription repeats the lookup or the write.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import vast.VastAd

import io.reactivex.Completable
import io.reactivex.Single

internal object VastAdInMemoryRepository : VastAdRepository {
    private val database = hashMapOf<String, VastAd>()

    /**
     * A missing key is passed to emitter.onError with an IllegalStateException, and onSuccess is not
     * called.
     */
    override fun load(videoAdKey: String): Single<VastAd> = Single.create { emitter ->
        val vastAd = database[videoAdKey]
        if (vastAd == null) {
            emitter.onError(
                IllegalStateException(
                    "VastAd with videoAdKey($videoAdKey) is not found",
                ),
            )
        } else {
            emitter.onSuccess(vastAd)
        }
    }

    /**
     * Overwrites any ad already stored under the key, then completes; this path never emits an
     * error.
     */
    override fun save(
        videoAdKey: String,
        vastAd: VastAd,
    ): Completable = Completable.create { completableEmitter ->
        database[videoAdKey] = vastAd
        completableEmitter.onComplete()
    }
}
