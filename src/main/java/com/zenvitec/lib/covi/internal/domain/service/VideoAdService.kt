/*
 * Contract for loading a video ad, which yields one VideoAd or an error through an RxJava Single.
 */
package com.zenvitec.lib.covi.internal.domain.service

import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import io.reactivex.Single

internal interface VideoAdService {
    fun loadAd(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd>
}
