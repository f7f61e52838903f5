/*
 * A native ad view that lays an overlay over its ad and decides, at each visibility change,
 * whether to show that overlay or ask for the next ad. Window attach and detach, window focus
 * changes and the bound ad's participation event all lead to updateActualVisibility. That method
 * launches on the view tree's lifecycle scope and asks overlayViewModel for the overlay state. It
 * then shows or hides the NativeOverlayView, and calls refreshIfPossible when the ad is visible
 * but no overlay ends up shown. Overlay work needs setNativeOverlay to have run, and peeking or
 * loading the next ad needs setViewModel and setNativeAd2ViewEventListener; without them those
 * steps are skipped by null-safe calls.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayView
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayViewModel
import com.zenvitec.buzzad.benefit.nativead.presentation.OnOverlayClickListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewEventListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NativeAd2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NativeAdView(context, attributeSet, defStyleAttr) {
    override val nativeType = NativeType.NATIVE2

    /**
     * Built with this view's nativeType; overlay content and the remote config check are read from
     * NativeOverlayViewModel's companion members, not from this instance.
     */
    private val overlayViewModel = NativeOverlayViewModel(nativeType)
    /**
     * When unset, peekNextNativeAd is never called and the overlay state is computed with a null
     * next ad.
     */
    private var viewModel: NativeAd2ViewModel? = null
    /**
     * Only used by refreshIfPossible; while null, a refresh that passes canRefreshNativeAd2 still
     * loads nothing.
     */
    private var eventListener: NativeAd2ViewEventListener? = null
    /**
     * Kept by hand from onAttachedToWindow and onDetachedFromWindow so isAttachedAndFocused
     * reflects this view's own attach calls.
     */
    private var attachedToWindow = false
    /**
     * Stays null until setNativeOverlay runs, so until then every show or hide call on it does
     * nothing.
     */
    private var overlayView: NativeOverlayView? = null
    override var isFeedPromotionView: Boolean = false
        set(value) {
            field = value
            // Only true hides the overlay; setting false does not show it again, which waits for
            // the next visibility update.
            if (value) {
                BuzzLog.d(
                    TAG,
                    "[Overlay] set isFeedPromotionView to true ->",
                )
                overlayView?.visibility = View.GONE
            }
        }

    internal fun setNativeAd2ViewEventListener(nativeAd2ViewEventListener: NativeAd2ViewEventListener?) {
        eventListener = nativeAd2ViewEventListener
    }

    internal fun setViewModel(viewModel: NativeAd2ViewModel) {
        this.viewModel = viewModel
    }

    private val overlayClickListener = object : OnOverlayClickListener {
        override fun onOverlayClick() {
            // Acts only when both an ad and a navigator unit id exist: it navigates with the
            // shared overlay content's deeplink, reports the click, then hides the overlay.
            val nativeAd = this@NativeAd2View.nativeAd ?: return
            buzzAdNavigator?.unitId?.let { unitId ->
                navigateToFeed(
                    deeplinkUri = NativeOverlayViewModel.nativeOverlayContent?.deeplink,
                    contentType = NativeOverlayViewModel.nativeOverlayContent?.contentType,
                )
                overlayViewModel.onOverlayClick(
                    nativeAd = nativeAd,
                    unitId = unitId,
                )
                overlayView?.setOverlayGone()
            }
        }
    }

    /**
     * Visibility depends on hasWindowFocus, so each focus gain or loss re-evaluates the overlay.
     */
    private val windowFocusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener { hasWindowFocus ->
        BuzzLog.d(TAG, "[Overlay] addOnWindowFocusChangeListener -> $hasWindowFocus title = ${nativeAd?.title}")
        updateActualVisibility()
    }

    init {
        // Registered at construction so focus changes are seen even before the first attach.
        viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
    }

    // Scope of the view tree's lifecycle owner, null when there is none
    internal val lifecycleScope: CoroutineScope?
        get() = findViewTreeLifecycleOwner()?.lifecycleScope

    /**
     * Only the first call creates the overlay; later calls are ignored even with a different
     * layout.
     */
    internal fun setNativeOverlay(customOverlayViewLayout: ViewGroup?) {
        if (overlayView == null) {
            val overlayViewInstance = NativeOverlayView(context)

            // With no custom layout the overlay is added to this view with the default background;
            // otherwise it goes into the caller's layout with the custom background.
            if (customOverlayViewLayout == null) {
                overlayViewInstance.setBackgroundResource(R.drawable.buzz_native_overlay_default_background)
                addView(overlayViewInstance)
            } else {
                overlayViewInstance.setBackgroundResource(R.drawable.buzz_native_overlay_custom_background)
                customOverlayViewLayout.addView(overlayViewInstance)
            }

            this.overlayView = overlayViewInstance
            // A disabled remote config is only logged here; the overlay is still created.
            checkOverlayRemoteConfig()
        }
    }

    /**
     * Hands the click to the overlay view model with a unit id and lifecycle scope that may each
     * be null; returns true even when no ad is set.
     */
    override fun onClickEvent(): Boolean {
        nativeAd?.let { nativeAd ->
            val unitId = buzzAdNavigator?.unitId
            overlayViewModel.onNativeAdClicked(nativeAd = nativeAd, unitId = unitId, lifecycleScope = lifecycleScope)
        }
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed on detach so a detached view no longer reacts to focus changes.
        viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        setAttachedToWindow(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps the listener registered once when the observer is the same,
        // and moves it to the current observer otherwise.
        viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
        setAttachedToWindow(true)
    }

    override fun setNativeAd(nativeAd: NativeAd?) {
        super.setNativeAd(nativeAd)
        // A listener is added for each ad passed in; only participation matters, and it takes the
        // participated overlay path.
        nativeAd?.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onParticipated(nativeAd: NativeAd) {
                BuzzLog.d(TAG, "onParticipated: ${nativeAd.title}")
                // Identity check so that, once the view is bound to another ad, events from an
                // earlier ad are ignored.
                if (nativeAd !== this@NativeAd2View.nativeAd) return
                forceUpdateVisibility()
            }

            override fun onImpressed(nativeAd: NativeAd) {}
            override fun onClicked(nativeAd: NativeAd) {}
            override fun onRewardRequested(nativeAd: NativeAd) {}
            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {}
        })
    }

    /**
     * @return Boolean: Whether the overlay is shown
     * */
    private suspend fun showOverlayIfPossible(
        nativeAd: NativeAd,
        isNativeAdVisible: Boolean,
        isParticipated: Boolean,
    ): Boolean {
        val nextNativeAd = viewModel?.peekNextNativeAd()
        val unitId = buzzAdNavigator?.unitId
        // forceReward from updateActualVisibility picks the participated path.
        val shouldShowOverlay = if (!isParticipated) {
            overlayViewModel.updateOverlayState(
                nativeAd = nativeAd,
                nextNativeAd = nextNativeAd,
                actualUnitId = unitId,
                isNativeAdVisible = isNativeAdVisible,
            )
        } else {
            overlayViewModel.updateParticipatedOverlayState(
                nativeAd = nativeAd,
                nextNativeAd = nextNativeAd,
                actualUnitId = unitId,
                isNativeAdVisible = isNativeAdVisible,
            )
        }
        BuzzLog.d(
            TAG,
            "[Overlay] showOverlayIfPossible: shouldShowOverlay = $shouldShowOverlay isNativeAdVisible: $isNativeAdVisible isParticipated = $isParticipated" +
                "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
        )
        if (shouldShowOverlay) {
            overlayView?.showOverlayIfPossible(
                NativeOverlayViewModel.nativeOverlayContent,
                nativeAd,
                buzzAdNavigator?.unitId,
                overlayClickListener,
                this.height,
            )
        } else if (!isParticipated) {
            overlayView?.setOverlayGone()
        }
        val isOverlayVisible = (overlayView?.visibility == View.VISIBLE)
        // Both must hold: e.g. an overlay still VISIBLE on a detached or unfocused ad gives false.
        val isActuallyShown = isNativeAdVisible && isOverlayVisible
        BuzzLog.d("TRACK_DEBUG", "showOverlayIfPossible: result = $isActuallyShown, isNativeAdVisible = $isNativeAdVisible, visibility = $isOverlayVisible")
        return isActuallyShown
    }

    private fun updateActualVisibility(forceReward: Boolean = false) {
        // Read before launching, so the coroutine works with the attach and focus state at the
        // time of the event.
        val isNativeAdVisible = isAttachedAndFocused()
        // With no lifecycle owner in the view tree, nothing runs at all.
        lifecycleScope?.launch {
            val nativeAd = this@NativeAd2View.nativeAd ?: return@launch
            BuzzLog.d(
                TAG,
                "[Overlay] NativeAd2View updateActualVisibility 네이티브 가시성 변경 -> 오버레이 상태 업데이트" +
                    "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n\tisNativeAdVisible: $isNativeAdVisible nativeOverlayView: $overlayView\n",
            )
            val isActuallyShown = showOverlayIfPossible(
                nativeAd = nativeAd,
                isNativeAdVisible = isNativeAdVisible,
                isParticipated = forceReward,
            )

            if (isActuallyShown.not()) {
                BuzzLog.d(
                    TAG,
                    "[Overlay] NativeAd2View updateActualVisibility 네이티브 가시성 변경 오버레이 띄우기 실패 isNativeAdVisible = $isNativeAdVisible" +
                        "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
                )
                // Refresh is tried only for a visible ad: e.g. attached and focused, with the
                // overlay declined, leads to refreshIfPossible, while an unfocused ad gives no
                // refresh.
                if (isNativeAdVisible) {
                    BuzzLog.d(
                        TAG,
                        "[Overlay] NativeAd2View updateActualVisibility 광고 갱신 시도" +
                            "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
                    )
                    refreshIfPossible()
                }
            }
        }
    }

    private fun isAttachedAndFocused(): Boolean {
        return attachedToWindow && hasWindowFocus()
    }

    private fun setAttachedToWindow(attachedToWindow: Boolean) {
        this.attachedToWindow = attachedToWindow
        BuzzLog.d(TAG, "[Overlay] set attachedToWindow to $attachedToWindow ->")
        updateActualVisibility()
    }

    /**
     * Only logs a warning when disabled; it changes no state.
     */
    private fun checkOverlayRemoteConfig() {
        val configEnabled = NativeOverlayViewModel.nativeOverlayRemoteConfigEnabled(
            nativeType = nativeType,
            adUnitId = nativeAd?.unitId,
            actualUnitId = buzzAdNavigator?.unitId,
        )
        if (configEnabled.not()) {
            BuzzLog.w(
                TAG,
                "[Overlay] Native Overlay remote config is disabled.",
            )
        }
    }

    fun refreshIfPossible() {
        BuzzLog.d(TAG, "[Native 2.0] refreshIfPossible")
        // Returns silently when no ad is bound.
        val nativeAd2Ad = nativeAd ?: return
        if (canRefreshNativeAd2(nativeAd2Ad)) {
            eventListener?.tryLoadingNextAd()
        }
    }

    private fun forceUpdateVisibility() {
        // Used after participation so the overlay view model evaluates the participated state.
        updateActualVisibility(forceReward = true)
    }

    companion object {
        private const val TAG = "NativeAd2View"

        /**
         * True when any of four flags holds. Example: a clicked ad with reward 0 and actionReward
         * 0 gives alreadyParticipated true, so it can refresh even if neither participated nor
         * rewarded. A null ad makes the reward comparisons false.
         */
        internal fun canRefreshNativeAd2(nativeAd: NativeAd): Boolean {
            val alreadyParticipated = nativeAd.isClicked && nativeAd.ad?.reward == 0 && nativeAd.ad?.actionReward == 0
            val alreadyParticipatedAd = nativeAd.isClicked && nativeAd.ad.rewardStatus == Ad.RewardStatus.RECEIVED
            val canRefresh = nativeAd.isParticipated || nativeAd.isRewarded || alreadyParticipatedAd || alreadyParticipated
            BuzzLog.d(
                TAG,
                "canRefreshNativeAd2: $canRefresh" +
                    "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n\tnativeAd.isParticipated: ${nativeAd.isParticipated}" +
                    "\n\tnativeAd.isRewarded: ${nativeAd.isRewarded}\n\talreadyParticipatedAd: $alreadyParticipatedAd" +
                    "\n\tnonRewardContent: $alreadyParticipated" +
                    "",
            )

            return canRefresh
        }
    }
}
