/*
 * Decides whether a native-to-feed overlay may be shown and fetches the content it displays,
 * keeping one service per process behind getInstance. Construction injects dependencies, builds
 * the repositories, loads the remote overlay config in the background and resets the stored close
 * time. getNativeOverlayContent holds a mutex while it requests priority content once, caches the
 * result as a deferred, saves the returned cursor and prefetches the Lottie image. The display
 * interval, the revenue-type filter and the enabled flag all read the current overlayConfig. Click
 * and close callbacks record the last click event, and a close also stores its time and clears the
 * cache so that the next call requests fresh content.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeOverlayRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.airbnb.lottie.LottieCompositionFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import java.net.SocketException
import javax.inject.Inject

/**
 * The constructor is private, so instances are only created through getInstance in the companion.
 */
internal class NativeOverlayService private constructor(
    private val nativeType: NativeType,
    private val nativeUnitId: String,
) {
    /**
     * Holds the deferred result of the first request; while it is non-null, later calls return its
     * value instead of calling the server, and null means the next call makes a new request.
     */
    private var cachedInstance: CompletableDeferred<NativeOverlayContent?>? = null
    /**
     * Serializes getNativeOverlayContent and clearCache, so clearing the cache waits until any
     * request in progress has finished.
     */
    private val mutex = Mutex()
    /**
     * Stays at its defaults until fetchRemoteConfig completes, so early checks of interval,
     * revenue types or enabled state see those defaults.
     */
    private var overlayConfig: OverlayConfig = OverlayConfig()

    @Inject
    internal lateinit var dataStore: DataStore

    private val remoteConfigRepository: RemoteConfigRepository

    private val overlayRepository: NativeOverlayRepository

    @Inject
    internal lateinit var overlayConfigProvider: OverlayConfigProvider

    @Inject
    internal lateinit var requestPriorityContentUseCase: RequestPriorityContentUseCase

    init {
        // Must run first because dataStore and overlayConfigProvider are lateinit fields filled by
        // injection and are used on the next lines.
        injectComponent(nativeUnitId)

        remoteConfigRepository = NativeRemoteConfig()
        overlayRepository = NativeOverlayRepositoryImpl(dataStore)
        // Returns before the config arrives; the fetch finishes later on the IO dispatcher.
        fetchRemoteConfig()

        // 저장된 closeTimeStamp를 초기화
        CoroutineScope(Dispatchers.Default).launch {
            // Resets the close time to 0 on each construction, so isClosedOverlayIntervalPassed
            // returns true until the overlay is closed again.
            overlayRepository.saveLastClosedTimestamp(0)
        }
    }

    /**
     * Overlay 컨텐츠를 재요청할 수 있도록 데이터를 클리어합니다.
     */
    private fun clearCache() {
        // Returns at once; the reset happens only after the mutex is free.
        GlobalScope.launch {
            mutex.withLock {
                BuzzLog.d(TAG, "[Overlay] NativeOverlayService clearNativeOverlayContentCache")
                cachedInstance = null
            }
        }
    }

    private fun trackOverlayEvent(
        eventType: NativeEventTracker.EventType,
        nativeType: NativeType,
        nativeOverlayContent: NativeOverlayContent?,
    ) {
        NativeEventTracker.trackEvent(
            nativeUnitId = nativeUnitId,
            eventType = eventType,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            eventAttributes = mapOf(
                NativeEventTracker.EventAttributeKey.OVERLAY_CONTENT_TYPE.toString() to nativeOverlayContent?.contentType,
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.key,
            )
        )
    }

    private fun injectComponent(nativeUnitId: String) {
        // Throws IllegalStateException when no provider is registered under this key.
        val provider = Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider?
        if (provider != null) {
            val component = provider.getNativeComponent(nativeUnitId)
            component.inject(this)
        } else {
            throw IllegalStateException("BuzzAdBenefit must be initialized first")
        }
    }

    /**
     * 네이티브 오버레이 설정 값들을 가져옵니다.
     */
    private fun fetchRemoteConfig() {
        CoroutineScope(Dispatchers.IO).launch {
            overlayConfig = overlayConfigProvider.getOverlayConfig()
            BuzzLog.d(TAG, "[Overlay] fetchRemoteConfig: $this")
        }
    }

    private fun getDisplayIntervalSec(): Int {
        return overlayConfig.displayIntervalSec
    }

    fun canShowOverlayRevenueType(nextAd: NativeAd?): Boolean {
        BuzzLog.d(
            TAG,
            "[Overlay] canShowOverlayRevenueType\n" +
                "\tnextAd title: ${nextAd?.getTitle()}\n" +
                "\tnextAd revenueType: ${nextAd?.getRevenueType()}\n" +
                "\tnativeOverlayOffRevenueTypes: ${overlayConfig.offRevenueTypes}\n"
        )
        // A null ad or a null revenue type allows the overlay; otherwise it is allowed only when
        // its revenue type is not in offRevenueTypes.
        if (nextAd != null) {
            val nextAdRevenueType = nextAd.getRevenueType()
            if (nextAdRevenueType != null) {
                return !overlayConfig.offRevenueTypes.contains(nextAdRevenueType)
            }
        }
        return true
    }

    suspend fun getNativeOverlayContent(
        getCacheOnly: Boolean = false,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): NativeOverlayContent? = withContext(ioDispatcher) {
        // The lock stays held for the whole network request, so concurrent callers wait and then
        // take the cached branch.
        mutex.withLock {
            if (cachedInstance != null) {
                BuzzLog.d(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. return cached content: $cachedInstance")
                // The deferred has already been completed before the lock was released, so this
                // await does not wait for the network.
                val data = cachedInstance!!.await()
                return@withContext data
            }

            // This flag lives in the companion and is only set to false after a client error, so
            // one 400 stops server requests for the rest of the process.
            if (!canRequestToServer) {
                BuzzLog.e(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. Client state is invalid. Don't request to server.")
                return@withContext null
            }

            // A cache-only call never triggers a request; it returns null when nothing is cached.
            if (getCacheOnly) {
                BuzzLog.d(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. return null because getCacheOnly=true")
                return@withContext null
            }

            BuzzLog.d(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. request new content")
            val deferred = CompletableDeferred<NativeOverlayContent?>()
            // The deferred is stored before the request starts and is completed on every path in
            // the try/catch.
            cachedInstance = deferred
            try {
                val resultFromUseCase = requestPriorityContentUseCase.requestPriorityContent(
                    overlayConfig.entryId,
                    null,
                    overlayRepository.loadLastPriorityContentCursor(),
                    overlayRepository.loadLastClickEvent(),
                ).await()
                // The cursor is saved so that the next request continues from it.
                overlayRepository.saveLastPriorityContentCursor(resultFromUseCase.cursor)
                val result = NativeOverlayContent.fromPriorityContentResponse(resultFromUseCase)

                // Starts loading the animation with the URL as its cache key and does not wait for
                // it; the result is returned either way.
                LottieCompositionFactory.fromUrl(
                    BuzzAdBenefitBase.getInstance().getCore().getApplicationContext(),
                    result.imageUrl,
                    result.imageUrl
                )

                BuzzLog.d(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. request SUCCESS: $result")
                deferred.complete(result)
                return@withContext result
            } catch (e: Exception) {
                // 어떤 예외든 대기 중인 요청에는 로컬 기본값을 전달합니다.
                deferred.complete(NativeOverlayContent.getLocalDefault())
                cachedInstance = null // 실패한 요청의 결과를 캐시하지 않음
                // Cancellation is rethrown only after the deferred is completed and the cache is
                // cleared, so no caller waits on a request that never finishes.
                if (e is CancellationException) throw e

                // Case 1: 500 에러 또는 네트워크 문제 -> fallback 데이터 사용
                if ((e is ApiException && e.errorType == ApiException.ErrorType.SERVER_ERROR) || e is SocketException) {
                    BuzzLog.e(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. 500 or Socket Error -> return local default. $e")
                    return@withContext NativeOverlayContent.getLocalDefault()
                }
                // Case 2: 400 에러 -> 이후 요청 중단
                else if (e is ApiException && e.errorType == ApiException.ErrorType.CLIENT_ERROR) {
                    BuzzLog.e(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. 400 Error -> return null & canRequestToServer=false. $e")
                    // Later calls stop at the canRequestToServer check and return null.
                    canRequestToServer = false
                    return@withContext null
                }
                // Case 3: 예상치 못한 예외
                else {
                    BuzzLog.e(TAG, "[Overlay] NativeOverlayService getNativeOverlayContent. Unknown Error: $e")
                    return@withContext null
                }
            }
        }
    }

    fun getNativeOverlayRemoteConfigEnabled(): Boolean {
        return overlayConfig.isEnabled
    }

    fun isClosedOverlayIntervalPassed(currentTimestamp: Long): Boolean {
        val lastClosedTimestamp = overlayRepository.loadLastClosedTimestamp()

        // 0 means no close has been recorded since construction.
        if (lastClosedTimestamp == 0L) {
            return true
        }

        // A close time later than now is replaced with now and the overlay is allowed, which
        // restarts the interval from the current time.
        if (lastClosedTimestamp > currentTimestamp) {
            overlayRepository.saveLastClosedTimestamp(currentTimestamp)
            return true
        }

        // Example with a 60 s interval, closed at 100000 ms: at 130000 the remaining time is 60000
        // - 30000 = 30000 > 0, so the result is false and the log shows 30 / 60; at 170000 the
        // remaining time is -10000, so the result is true.
        val nativeOverlayDisplayIntervalMs = getDisplayIntervalSec() * 1000L
        val remainingTimeMs = nativeOverlayDisplayIntervalMs - (currentTimestamp - lastClosedTimestamp)
        return if (remainingTimeMs > 0) {
            val remainingSeconds = remainingTimeMs / 1000
            val totalSeconds = nativeOverlayDisplayIntervalMs / 1000

            BuzzLog.d(
                TAG,
                "[Overlay] Closed interval NOT passed\n" +
                    ">>> 다시 보이기 까지 남은 시간: ${remainingSeconds} / ${totalSeconds} 초 <<<"
            )
            false
        } else {
            true
        }
    }

    fun onOverlayClicked(nativeOverlayContent: NativeOverlayContent?) {
        // The saved click event goes with the next priority-content request.
        overlayRepository.saveLastClickEvent(PriorityContentClickEvent.NATIVE_OVERLAY_CLICK)
        trackOverlayEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            nativeType = nativeType,
            nativeOverlayContent = nativeOverlayContent,
        )
    }

    /**
     * Storing the close time starts the display interval used by isClosedOverlayIntervalPassed.
     */
    fun onOverlayClosed(closedTimeStamp: Long, lastClickEvent: PriorityContentClickEvent) {
        overlayRepository.saveLastClosedTimestamp(closedTimeStamp)
        overlayRepository.saveLastClickEvent(lastClickEvent)
        // Dropping the cached content makes the next getNativeOverlayContent call request new
        // content.
        clearCache()
    }

    fun onOverlayShown(nativeOverlayContent: NativeOverlayContent?) {
        trackOverlayEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            nativeType = nativeType,
            nativeOverlayContent = nativeOverlayContent,
        )
    }

    companion object {
        private const val TAG = "NativeOverlayService"

        /**
         * Created on the first valid getInstance call and reused for the life of the process.
         */
        private var cachedServiceInstance: NativeOverlayService? = null

        /**
         * Shared by every instance in the process and never reset to true by the code here.
         */
        private var canRequestToServer = true

        fun getInstance(
            nativeType: NativeType,
            nativeUnitId: String?,
            feedUnitId: String?,
        ): NativeOverlayService? {
            // Blank, empty and "0" unit ids give null, and no service is created.
            return if (nativeUnitId != null && nativeUnitId.isNotEmpty() && nativeUnitId != "0") {
                // Once an instance exists, later calls return it unchanged even when they pass a
                // different nativeType or unit id.
                if (cachedServiceInstance == null) {
                    cachedServiceInstance = NativeOverlayService(nativeType, nativeUnitId)
                }
                cachedServiceInstance
            } else {
                BuzzLog.e("NativeOverlayService", "UnitId is invalid. nativeUnitId: $nativeUnitId")
                null
            }
        }
    }
}
