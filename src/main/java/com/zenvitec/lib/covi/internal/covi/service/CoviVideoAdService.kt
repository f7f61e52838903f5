/*
 * Loads a video ad through the VAST SDK and returns it as the domain VideoAd. loadAd builds a
 * VastConfig from the request parameters and wraps the SDK's callback-based loader in a Single. It
 * then saves the raw VastAd in the repository under the request's videoAdKey, and only after that
 * maps it with Mapper. CoviVideoViewService later reads that saved ad back by the same key to
 * build a player view.
 */
package com.zenvitec.lib.covi.internal.covi.service

import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.covi.internal.covi.repository.VastAdRepository
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.service.VideoAdService
import io.reactivex.Single
import vast.AdError
import vast.VastAd
import vast.VastConfig
import vast.VastLoader

internal class CoviVideoAdService(
    private val adRepository: VastAdRepository
) : VideoAdService {

    private val mapper = Mapper()

    private val coviModeProd = "prod"
    private val coviModeDev = "dev"

    /**
     * Single.create runs its block once per subscriber, so each subscription creates a new
     * VastLoader and starts a separate request.
     */
    private fun loadAdFromSdk(loadVideoAdParams: LoadVideoAdParams): Single<VastAd> {
        // The type is always coviModeProd, and the autoplay and gender enums are turned into the
        // SDK's string codes by Mapper.
        val coviConfig = VastConfig.Builder()
            .withType(coviModeProd)
            .withPcode(loadVideoAdParams.pcode)
            .withCategory(loadVideoAdParams.category)
            .withPlaytype(mapper.map(loadVideoAdParams.autoPlay))
            .withAge(loadVideoAdParams.age)
            .withGender(mapper.map(loadVideoAdParams.gender))
            .withAdid(loadVideoAdParams.adId)
            .build()

        return Single.create {
            VastLoader(coviConfig).load(
                object : VastLoader.LoadListener {
                    override fun onLoadSuccess(vastAd: VastAd) {
                        it.onSuccess(vastAd)
                    }

                    override fun onLoadFailure(error: AdError) {
                        // The failure is logged with its raw SDK code before Mapper converts it
                        // into a domain exception for the subscriber.
                        logLoadError(error)
                        it.onError(mapper.map(error))
                    }
                }
            )
        }
    }

    internal fun logLoadError(error: AdError) {
        val code = error.code
        val message = error.message
        BuzzLog.e(TAG, "$code: $message")
    }

    override fun loadAd(loadVideoAdParams: LoadVideoAdParams): Single<VideoAd> {
        // andThen subscribes to Single.just only after the save completes. If saving fails, that
        // error goes downstream and no VideoAd is emitted.
        return loadAdFromSdk(loadVideoAdParams)
            .flatMap {
                // Cache the loaded ad before passing it on
                adRepository.save(loadVideoAdParams.videoAdKey, it).andThen(Single.just(it))
            }
            .map {
                mapper.map(it)
            }
    }

    companion object {
        private const val TAG = "CoviVideoAdServiceImpl"
    }
}
