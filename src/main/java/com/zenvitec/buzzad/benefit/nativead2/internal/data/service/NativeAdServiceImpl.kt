/*
 * Hands out native ads to views keyed by an integer adKey, using ads fetched from the repository.
 * loadAds must run first: it resets all state, queues the loaded ads and, when remote config
 * enables auto refresh, preloads one extra ad. getNativeAd binds a queued ad to a key on first use
 * and returns that same ad for the key afterwards. refreshNativeAd replaces a key's ad with the
 * preloaded one and preloads a new ad.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import com.zenvitec.buzzad.benefit.nativead.domain.RemoteConfigRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single

internal class NativeAdServiceImpl(
    private val nativeAdRepository: NativeAdRepository,
    private val nativeRemoteConfig: RemoteConfigRepository,
) : NativeAdService {

    /**
     * Ad with adKey
     */
    private val adCache = HashMap<Int, NativeAd>()

    /**
     * Ads to be allocated to the View's adKey
     */
    private val pendingAds = ArrayDeque<NativeAd>()

    private var nextAd: NativeAd? = null

    /**
     * Leaves nextAd as it is.
     */
    internal fun dispose() {
        pendingAds.clear()
        adCache.clear()
    }

    override fun getNativeAd(adKey: Int): Single<NativeAd> {
        if (adCache.containsKey(adKey)) {
            return Single.just(adCache[adKey])
        }

        // If nothing is assigned or queued, loadAds has not delivered yet. If only the queue is
        // empty, there are more keys than loaded ads; for example, 3 ads are loaded and a fourth
        // distinct key asks for one.
        if ((adCache.size == 0) && (pendingAds.size == 0)) {
            BuzzLog.e(
                TAG,
                "광고를 최초 할당받기 전 화면에 연결할 수 없습니다."
            )
            return Single.error(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))

        } else if (pendingAds.isEmpty()) {
            BuzzLog.e(
                TAG,
                "최초에 할당 받은 광고의 갯수보다 더 많은 갯수의 adKey를 사용할 수 없습니다."
            )
            return Single.error(BuzzAdError(BuzzAdError.Type.CLIENT_ERROR))

        } else {
            // Ads are bound in load order, so the first new key gets the first loaded ad.
            adCache[adKey] = pendingAds.removeFirst()
            return Single.just(adCache[adKey])
        }
    }

    override fun loadAds(requestAdCount: Int): Single<Int> {
        // initialize
        adCache.clear()
        pendingAds.clear()
        nextAd = null

        return nativeRemoteConfig.isAutoRefreshEnabled()
            .flatMap { isAutoRefreshEnabled ->
                nativeAdRepository.loadNativeAds(requestAdCount, true)
                    .flatMap { ads ->
                        pendingAds.addAll(ads)

                        // The extra ad is fetched only after the main batch, with isFirstRequest
                        // false, and the emitted count stays the main batch size.
                        if (isAutoRefreshEnabled) {
                            nativeAdRepository.loadNativeAds(1, false) // Load extra ad for auto refresh
                                .map { it ->
                                    nextAd = it.last() // Save extra ad for auto refresh
                                    ads.size
                                }
                                .onErrorReturn {
                                    ads.size
                                }

                        } else {
                            nextAd = null
                            Single.just(ads.size) // UNIT is disabled autoRefresh
                        }
                    }
            }
    }

    override fun peekNextNativeAd(): NativeAd? {
        return nextAd
    }

    override fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        // Each refresh loads one ad. With a preload, the key gets the preload and the new ad
        // becomes the next preload. Without one, the key gets the new ad directly.
        return nativeAdRepository.loadNativeAds(1, false).flatMap { nativeAds ->
            if (nextAd != null) {
                // use cached ad before load
                adCache[adKey] = nextAd!!

                // save extra ad for auto refresh
                nextAd = nativeAds.first()
            } else {
                // no preloaded ad, use the newly loaded one
                adCache[adKey] = nativeAds.first()
            }

            Single.just(adCache[adKey])
        }
    }

    companion object {
        private const val TAG = "NativeAdServiceImpl"
    }
}
