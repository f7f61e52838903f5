/*
 * Defines loading and saving VAST ads by video ad key as RxJava Single and Completable sources.
 */
package com.zenvitec.lib.covi.internal.covi.repository

import vast.VastAd

import io.reactivex.Completable
import io.reactivex.Single

internal interface VastAdRepository {
    fun load(videoAdKey: String): Single<VastAd>

    fun save(
        videoAdKey: String,
        vastAd: VastAd,
    ): Completable
}
