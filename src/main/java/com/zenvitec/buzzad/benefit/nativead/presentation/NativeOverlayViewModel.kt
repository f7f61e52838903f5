/*
 * Decides when an overlay appears over a clicked native ad, keeps that shown state, and reports
 * clicks, shows and closes to a NativeOverlayService. A click stores the ad and starts a prefetch
 * of overlay content into the companion's content slot, which every instance shares. Visibility
 * updates then go through updateOverlayState or updateParticipatedOverlayState. Each checks the
 * remote config flag, then shouldShowOverlay, and calls showOverlay when all conditions hold. The
 * service is looked up again on each call by native type, the ad's unit id and the feed unit id,
 * and a null lookup skips the service work.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdView
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NativeOverlayViewModel(private val nativeType: NativeType) {
    companion object {
        /**
         * Lives in the companion, so all view model instances read and write one value.
         * onNativeAdClicked and updateNativeOverlayOverlay write it. showOverlay and
         * onOverlayClick read it.
         */
        private var overlayContent: NativeOverlayContent? = null

        /**
         * Passes straight through to overlayContent, adding no logic of its own.
         */
        var nativeOverlayContent: NativeOverlayContent?
            get() = overlayContent
            set(value) {
                overlayContent = value
            }

        /**
         * Returns false when no service exists for this type, ad unit and feed unit combination.
         * Otherwise it returns the service's remote config flag.
         */
        fun nativeOverlayRemoteConfigEnabled(
            nativeType: NativeType,
            nativeAdId: String?,
            feedUnitId: String?
        ): Boolean {
            val nativeOverlayService = NativeOverlayService.getInstance(nativeType, nativeAdId, feedUnitId) ?: return false
            return nativeOverlayService.getNativeOverlayRemoteConfigEnabled()
        }
    }

    /**
     * Becomes true in showOverlay and false in closeOverlay. While it is true, shouldShowOverlay
     * returns false, and updateOverlayState uses it to keep an overlay that is already showing.
     */
    var isNativeOverlayShown = false

    /**
     * Names the only ad whose overlay may appear. Ads are matched by id, not by reference.
     */
    var clickedNativeAd: NativeAd? = null

    fun closeOverlay() {
        isNativeOverlayShown = false
        clickedNativeAd = null
    }

    fun isClickedNativeAd(nativeAd: NativeAd): Boolean {
        // With no clicked ad the right side is null, so any ad with a non-null id gives false.
        return nativeAd.id == clickedNativeAd?.id
    }

    fun onNativeAdClicked(nativeAd: NativeAd, feedUnitId: String?, lifecycleScope: CoroutineScope?) {
        BuzzLog.d(
            "NativeOverlayViewModel",
            "[Overlay] onNativeAdClicked\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
        )
        // Stored before the service lookup, so the ad stays marked as clicked even when no service
        // is found.
        clickedNativeAd = nativeAd
        val nativeOverlayService = NativeOverlayService.getInstance(
            nativeType, nativeAd.unitId, feedUnitId
        ) ?: return

        // Prefetch the overlay content so it is ready when the overlay is shown
        lifecycleScope?.launch {
            // With a null lifecycleScope no prefetch runs. The shared content then keeps whatever
            // value it last held until updateNativeOverlayOverlay refreshes it.
            nativeOverlayContent = nativeOverlayService.getNativeOverlayContent()
        }
    }

    fun onOverlayClick(nativeAd: NativeAd, feedUnitId: String) {
        BuzzLog.d(
            "NativeOverlayViewModel",
            "[Overlay] onOverlayClick 오버레이 콘텐츠 클릭\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
        )
        // State is cleared first, then the click is reported with the content that was on screen.
        closeOverlay()
        recordOverlayClick(nativeAd, feedUnitId, overlayContent)
    }

    private fun recordOverlayClick(
        nativeAd: NativeAd,
        feedUnitId: String,
        nativeOverlayContent: NativeOverlayContent?
    ) {
        val tag = "NativeOverlayViewModel"
        BuzzLog.d(
            "TRACK_DEBUG",
            "[Overlay] saveLastClosedTimestamp recordClickAndCloseTime 오버레이 클릭\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
        )
        BuzzLog.d(
            tag,
            "[Overlay] recordClickAndCloseTime 오버레이 클릭\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
        )
        val nativeOverlayService = NativeOverlayService.getInstance(
            nativeType, nativeAd.unitId, feedUnitId
        )
        // A null service means nothing is recorded, but the overlay state has already been
        // cleared.
        if (nativeOverlayService != null) {
            // The click is reported, then a close at the current time tagged NATIVE_OVERLAY_CLICK,
            // so a click also counts as a close.
            nativeOverlayService.onOverlayClicked(nativeOverlayContent)
            nativeOverlayService.onOverlayClosed(System.currentTimeMillis(), PriorityContentClickEvent.NATIVE_OVERLAY_CLICK)
        }
    }

    fun recordCloseTime(nativeAd: NativeAd, feedUnitId: String?) {
        val tag = "NativeOverlayViewModel"
        BuzzLog.d("TRACK_DEBUG", "[Overlay] saveLastClosedTimestamp recordCloseTime 오버레이 닫기\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n")
        BuzzLog.d(tag, "[Overlay] recordCloseTime 오버레이 닫기\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n")
        val nativeOverlayService = NativeOverlayService.getInstance(
            nativeType, nativeAd.unitId, feedUnitId
        )

        // Uses the same close call as recordOverlayClick but tags it NATIVE_OVERLAY_CLOSE. Nothing
        // is recorded when the lookup is null.
        nativeOverlayService?.onOverlayClosed(System.currentTimeMillis(), PriorityContentClickEvent.NATIVE_OVERLAY_CLOSE)
    }

    fun shouldShowOverlay(
        nativeAd: NativeAd,
        nextNativeAd: NativeAd?,
        overlayService: NativeOverlayService
    ): Boolean {
        val isNativeOverlayNotShown = !isNativeOverlayShown
        val isClickedNativeAd = isClickedNativeAd(nativeAd)
        // An ad with no creative counts as not video, because only an explicit true excludes it.
        val isNotVideoType = nativeAd.ad.creative?.isVideoType != true
        val isParticipating = nativeAd.isParticipating
        val canRefreshNativeAd = BuzzNativeAdView.canRefreshNativeAd2(nativeAd)
        val isClosedOverlayIntervalPassed =
            overlayService.isClosedOverlayIntervalPassed(System.currentTimeMillis())
        val canShowOverlayRevenueType = overlayService.canShowOverlayRevenueType(nextNativeAd)

        // A participating ad skips both the refresh check and the revenue check. For example,
        // isParticipating false, canRefreshNativeAd true and canShowOverlayRevenueType false give
        // false, while isParticipating true with both false gives true, as long as the other
        // checks pass.
        val shouldShow = isNativeOverlayNotShown &&
                isClickedNativeAd &&
                isNotVideoType &&
                (isParticipating || canRefreshNativeAd) &&
                isClosedOverlayIntervalPassed &&
                (isParticipating || canShowOverlayRevenueType)

        BuzzLog.d("NativeOverlayViewModel",
            "[Overlay] shouldShowOverlay = $shouldShow\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}" +
                    "\n\tisNativeOverlayNotShown: $isNativeOverlayNotShown" +
                    "\n\tisClickedNativeAd: $isClickedNativeAd" +
                    "\n\tisNotVideoType: $isNotVideoType" +
                    "\n\t(isParticipating || canRefreshNativeAd): ($isParticipating || $canRefreshNativeAd) = ${isParticipating || canRefreshNativeAd}" +
                    "\n\tisClosedOverlayIntervalPassed: $isClosedOverlayIntervalPassed" +
                    "\n\t(isParticipating || canShowOverlayRevenueType): ($isParticipating || $canShowOverlayRevenueType) = ${isParticipating || canShowOverlayRevenueType}" +
                    "\n")
        return shouldShow
    }

    suspend fun showOverlay(nativeAd: NativeAd, feedUnitId: String?, overlayService: NativeOverlayService) {
        // Set before the suspending calls, so later shouldShowOverlay checks return false while
        // the content loads.
        isNativeOverlayShown = true
        val nativeOverlayService = NativeOverlayService.getInstance(
            nativeType, nativeAd.unitId, feedUnitId
        )
        // Reports the content held before the refresh below, usually the content prefetched on
        // click.
        nativeOverlayService?.onOverlayShown(overlayContent)
        updateNativeOverlayOverlay(overlayService)
    }

    suspend fun updateNativeOverlayOverlay(overlayService: NativeOverlayService) {
        BuzzLog.d("NativeOverlayViewModel", "[Overlay] updateNativeOverlayOverlay")
        // Overwrites the content shared by every instance, not just this one.
        overlayContent = overlayService.getNativeOverlayContent()
    }

    suspend fun updateOverlayState(
        nativeAd: NativeAd,
        nextNativeAd: NativeAd?,
        feedUnitId: String?,
        isNativeAdVisible: Boolean
    ): Boolean {
        val tag = "NativeOverlayViewModel"
        val nativeOverlayService = NativeOverlayService.getInstance(
            nativeType, nativeAd.unitId, feedUnitId
        ) ?: return false

        // Checks run in this order: remote config, then clicked ad, then visibility. A failure in
        // either of the first two clears any shown state.
        if (!nativeOverlayService.getNativeOverlayRemoteConfigEnabled()) {
            BuzzLog.d(tag, "[Overlay] updateOverlayState nativeOverlayEnabled false 네이티브 오버레이 기능이 꺼져있습니다.")
            closeOverlay()
            return false
        }
        if (!isClickedNativeAd(nativeAd)) {
            BuzzLog.d(tag, "[Overlay] updateOverlayState isClickedNativeAd false 아무 처리도 하지 않음: nativeAd.title: " + nativeAd.title)
            closeOverlay()
            return false
        }

        if (isNativeAdVisible) {
            val shouldShow = shouldShowOverlay(
                nativeAd, nextNativeAd,
                overlayService = nativeOverlayService
            )
            if (shouldShow) {
                BuzzLog.d(tag, "[Overlay] updateOverlayState shouldShowOverlay true overly 보이기 처리: nativeAd.title: " + nativeAd.title)
                showOverlay(nativeAd, feedUnitId, nativeOverlayService)
                return true
            } else {
                BuzzLog.d(tag, "[Overlay] updateOverlayState shouldShowOverlay false overly 보이지 않아야 함: nativeAd.title: " + nativeAd.title)
                // Once the overlay is showing, shouldShowOverlay is false because the shown flag
                // is set. Returning true here keeps the overlay on later updates instead of
                // closing it.
                if (isNativeOverlayShown) return true
                closeOverlay()
                return false
            }
        } else if (isNativeOverlayShown) {
            BuzzLog.d(tag, "[Overlay] updateOverlayState isNativeOverlayShown true 오버레이 닫기 처리: nativeAd.title: " + nativeAd.title)
            // The clicked ad left view while its overlay was showing, so the overlay is closed and
            // the close time is recorded.
            closeOverlay()
            recordCloseTime(nativeAd, feedUnitId)
            return false
        } else {
            // The ad is not visible and no overlay is showing, so nothing changes.
            BuzzLog.d(tag, "[Overlay] updateOverlayState isNativeOverlayShown false 아무 처리도 하지 않음: nativeAd.title: " + nativeAd.title)
            return false
        }
    }

    suspend fun updateParticipatedOverlayState(
        nativeAd: NativeAd,
        nextNativeAd: NativeAd?,
        feedUnitId: String?,
        isNativeAdVisible: Boolean
    ): Boolean {
        val tag = "NativeOverlayViewModel"
        val nativeOverlayService = NativeOverlayService.getInstance(
            nativeType, nativeAd.unitId, feedUnitId
        ) ?: return false

        if (!nativeOverlayService.getNativeOverlayRemoteConfigEnabled()) {
            BuzzLog.d(tag, "[Overlay] updateParticipatedOverlayState nativeOverlayEnabled false 네이티브 오버레이 기능이 꺼져있습니다.")
            closeOverlay()
            return false
        }
        // Unlike updateOverlayState, this marks the ad as clicked itself, so the clicked-ad check
        // passes without an earlier onNativeAdClicked.
        clickedNativeAd = nativeAd
        // When the ad is not visible or the conditions fail, this returns false without calling
        // closeOverlay, so an overlay already showing stays marked as shown.
        return if (isNativeAdVisible && shouldShowOverlay(nativeAd, nextNativeAd, nativeOverlayService)
        ) {
            BuzzLog.d(tag, "[Overlay] updateParticipatedOverlayState isNativeAdVisible and shouldShowOverlay true overly 보이기 처리: nativeAd.title: " + nativeAd.title)
            showOverlay(nativeAd, feedUnitId, nativeOverlayService)
            true
        } else {
            false
        }
    }
}
