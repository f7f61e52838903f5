/*
 * A view that shows a native ad with an optional overlay on top, and decides whether to show that
 * overlay, hide it, or swap in the next ad. Attaching, detaching, window focus changes and
 * participation all lead to updateActualVisibility. That method launches on the view tree's
 * lifecycle scope and asks NativeOverlayViewModel whether the overlay should show. If the ad is
 * visible but no overlay ends up visible, it calls refreshIfPossible. The overlay exists only
 * after setNativeOverlay; the next-ad peek and ad loading come from the objects passed to
 * setViewModel and setNativeAd2ViewEventListener.
 */
package com.zenvitec.buzzbenefit.buzznative

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.AttrRes
import androidx.annotation.RestrictTo
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayView
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayViewModel
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeToHubViewModel
import com.zenvitec.buzzad.benefit.nativead.presentation.OnOverlayClickListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewEventListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewInternal
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This is a view class to show Native Ad 2.0 in your app.
 *
 * <pre>{@code
 *
 * <BuzzNativeAdView
 *      android:id="@+id/buzz_native_ad_view"
 *      android:layout_width="match_parent"
 *      android:layout_height="360dp"
 *      android:layout_marginHorizontal="22dp"
 *      android:layout_marginTop="20dp"
 *      android:paddingVertical="25dp" />
 *
 * }</pre>
 * Also you can show next Native Ad when [refreshIfPossible] is called.
 *
 */
class BuzzNativeAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : NativeAdViewInternal(context, attributeSet, defStyleAttr) {
    /**
     * Stays null until setViewModel is called; while null, peekNextNativeAd is skipped and the
     * overlay view model receives a null next ad.
     */
    private var viewModel: NativeAd2ViewModel? = null
    private val nativeType2 = NativeType.NATIVE2
    private var eventListener: NativeAd2ViewEventListener? = null
    private var overlayView: NativeOverlayView? = null
    /**
     * Set only through setAttachedToWindow from the attach and detach callbacks;
     * isAttachedAndFocused combines it with hasWindowFocus().
     */
    private var attachedToWindow = false
    private var isFeedPromotion = false

    /**
     * Lazy, so the hub view model is created on the first click that has an ad, not when the view
     * is built.
     */
    private val nativeToHubViewModelLazy = lazy { NativeToHubViewModel() }
    private fun getNativeToHubViewModel() = nativeToHubViewModelLazy.value

    /**
     * Built during construction with getNativeType(), which reads nativeType2; this declaration
     * must stay below nativeType2, or the property would not yet be initialised when it is read.
     */
    private val overlayViewModel = NativeOverlayViewModel(getNativeType())

    /**
     * Looked up on every access; it is null while the view has no lifecycle owner in its tree, and
     * then the launches below do not run.
     */
    internal val lifecycleScope: CoroutineScope?
        get() = findViewTreeLifecycleOwner()?.lifecycleScope

    /**
     * Returns true only when the ad counts as visible and the overlay view is VISIBLE after the
     * update; the caller treats false as a cue to refresh.
     */
    private suspend fun showOverlayIfPossible(
        nativeAd: NativeAd,
        isNativeAdVisible: Boolean,
        isParticipated: Boolean,
    ): Boolean {
        val nextNativeAd = viewModel?.peekNextNativeAd()
        val unitId = buzzAdNavigator?.unitId
        // Participated ads go through a separate state update, so the overlay's rules can differ
        // once the user has taken part.
        val shouldShowOverlay =
            if (!isParticipated) {
                overlayViewModel.updateOverlayState(nativeAd, nextNativeAd, unitId, isNativeAdVisible)
            } else {
                overlayViewModel.updateParticipatedOverlayState(nativeAd, nextNativeAd, unitId, isNativeAdVisible)
            }
        BuzzLog.d(
            "NativeAd2View",
            "[Overlay] showOverlayIfPossible: shouldShowOverlay = $shouldShowOverlay isNativeAdVisible: $isNativeAdVisible isParticipated = $isParticipated" +
                "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
        )
        if (shouldShowOverlay) {
            overlayView?.showOverlayIfPossible(
                NativeOverlayViewModel.nativeOverlayContent,
                nativeAd,
                buzzAdNavigator?.unitId,
                overlayClickListener,
                height,
            )
        } else if (!isParticipated) {
            // 참여한 광고는 오버레이를 숨기지 않습니다.
            overlayView?.setOverlayGone()
        }

        // Visibility is read after the show or hide calls. When no overlay was created,
        // overlayView is null and this is false, so the result is false as well.
        val visible = (overlayView?.visibility == View.VISIBLE)
        // Example: the ad is attached and focused, but the view model chose not to show the
        // overlay, so visibility is GONE; the result is true && false = false.
        val finalResult = isNativeAdVisible && visible
        BuzzLog.d("TRACK_DEBUG", "showOverlayIfPossible: result = $finalResult, isNativeAdVisible = $isNativeAdVisible, visibility = $visible")
        return finalResult
    }

    /**
     * onWindowFocusChanged() 으로 얻은 값을 받아서 오버레이 상태를 체크합니다
     * True False 인자값으로 얻은 값이 사용되는게 아니라, 내부 변수를 사용해서 다시 한번 점검합니다 (isAttachedAndFocused())
     */
    private val windowFocusListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            BuzzLog.d("NativeAd2View", "[Overlay] addOnWindowFocusChangeListener -> $hasFocus title = ${nativeAd?.title}")
            updateActualVisibility()
        }

    private fun updateActualVisibility(isParticipated: Boolean = false) {
        // Visibility is sampled before launching, so the coroutine acts on the state at call time
        // rather than when it runs.
        val isNativeAdVisible = isAttachedAndFocused()
        lifecycleScope?.launch {
            // The ad is read inside the coroutine, so an ad replaced in the meantime is the one
            // that gets evaluated.
            val nativeAd = nativeAd ?: return@launch
            BuzzLog.d(
                "NativeAd2View",
                "[Overlay] NativeAd2View updateActualVisibility 네이티브 가시성 변경 -> 오버레이 상태 업데이트" +
                    "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}" +
                    "\n\tisNativeAdVisible: $isNativeAdVisible nativeOverlayView: $overlayView\n",
            )
            val isOverlayShown =
                showOverlayIfPossible(
                    nativeAd,
                    isNativeAdVisible,
                    isParticipated,
                )
            if (!isOverlayShown) {
                BuzzLog.d(
                    "NativeAd2View",
                    "[Overlay] NativeAd2View updateActualVisibility 네이티브 가시성 변경 오버레이 띄우기 실패 isNativeAdVisible = $isNativeAdVisible" +
                        "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
                )
                // A hidden ad that fails to show an overlay is expected; only a visible ad without
                // an overlay triggers a refresh attempt.
                if (isNativeAdVisible) {
                    BuzzLog.d(
                        "NativeAd2View",
                        "[Overlay] NativeAd2View updateActualVisibility 광고 갱신 시도" +
                            "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
                    )
                    refreshIfPossible()
                }
            }
        }
    }

    private fun isAttachedAndFocused(): Boolean = attachedToWindow && hasWindowFocus()

    private fun setAttachedToWindow(attachedToWindow: Boolean) {
        this.attachedToWindow = attachedToWindow
        BuzzLog.d("NativeAd2View", "[Overlay] set attachedToWindow to $attachedToWindow ->")
        // Runs on detach too; there isNativeAdVisible is false, so the overlay may be hidden but
        // no refresh happens.
        updateActualVisibility()
    }

    /**
     * Only logs a warning when the remote config is off; the view's behaviour does not change
     * here.
     */
    private fun ensureOverlayRemoteConfig() {
        val isEnabled = NativeOverlayViewModel.nativeOverlayRemoteConfigEnabled(getNativeType(), nativeAd?.unitId, buzzAdNavigator?.unitId)
        if (!isEnabled) {
            BuzzLog.w("NativeAd2View", "[Overlay] Native Overlay remote config is disabled.")
        }
    }

    // 네이티브 참여 시점에 호출되어 오버레이 상태를 업데이트합니다
    private fun updateVisibilityAfterParticipation() {
        updateActualVisibility(true)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun getNativeType(): NativeType = nativeType2

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun isFeedPromotionView() = isFeedPromotion

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The attached flag is set before the focus listener is added, so the first update already
        // sees the view as attached.
        setAttachedToWindow(true)
        this.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun onClickEvent(callback: (cancelClick: Boolean) -> Unit) {
        lifecycleScope?.launch {
            val nativeAd = nativeAd
            if (nativeAd == null) {
                callback(true)
                return@launch
            }

            // 네이티브 투 허브가 가능한 경우 허브로 네비게이션
            val nativeToHubViewModel = getNativeToHubViewModel()
            // Navigation to the hub happens only when the hub view model reports the ad as ready
            // and a navigator exists; the click is still reported to the overlay view model either
            // way.
            if (nativeToHubViewModel.isNativeToHubReady(nativeAd)) {
                val benefitHubBuilder = BuzzBenefitHubConfig.Builder()
                benefitHubBuilder.routePath(nativeToHubViewModel.getNativeToHubRoutePath())
                buzzAdNavigator?.apply {
                    this.setEntryPoint(
                        EntryPoint(
                            type = EntryPoint.Type.NATIVE_TO_HUB,
                            unitId = nativeAd.unitId,
                        ),
                    )
                    open(context, benefitHubBuilder.build())
                }
            }

            overlayViewModel.onNativeAdClicked(nativeAd, buzzAdNavigator?.unitId, lifecycleScope)
            // The callback gets true on every path, including a missing ad and, through the elvis
            // below, a missing lifecycle scope.
            callback(true)
        } ?: callback(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setAttachedToWindow(false)
        this.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener)
    }

    /**
     * Try to refresh views with next nativeAd data.
     * Does nothing if there is no nativeAd or the current nativeAd can't be refreshed yet.
     */
    fun refreshIfPossible() {
        BuzzLog.d("NativeAd2View", "[Native 2.0] refreshIfPossible")
        val nativeAd = nativeAd ?: return
        // canRefreshNativeAd2 decides whether loading is allowed; without an event listener
        // nothing is loaded even when it returns true.
        if (canRefreshNativeAd2(nativeAd)) {
            eventListener?.tryLoadingNextAd()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun setFeedPromotionView(isFeedPromotionView: Boolean) {
        this.isFeedPromotion = isFeedPromotionView
        // Only true hides the overlay; setting false leaves it hidden until a later visibility
        // update shows it again.
        if (isFeedPromotionView) {
            BuzzLog.d("NativeAd2View", "[Overlay] set isFeedPromotionView to true ->")
            // 셀프 프로모션 뷰는 오버레이를 항상 숨겨야 합니다.
            overlayView?.visibility = View.GONE
        }
    }

    override fun setNativeAd(nativeAd: NativeAd?) {
        super.setNativeAd(nativeAd)
        // A fresh listener is added on every call, including calls that pass the same ad again.
        nativeAd?.addNativeAdEventListener(
            object : NativeAdEventListener {
                override fun onParticipated(nativeAd: NativeAd) {
                    BuzzLog.d("NativeAd2View", "onParticipated: ${nativeAd.title}")
                    // Identity check: a listener left on an ad that is no longer bound ignores
                    // that ad's participation.
                    if (nativeAd !== this@BuzzNativeAdView.nativeAd) return
                    // 참여(Participation)가 완료된 시점에서 오버레이 상태를 다시 업데이트합니다.
                    updateVisibilityAfterParticipation()
                }

                override fun onClicked(nativeAd: NativeAd) = Unit

                override fun onImpressed(nativeAd: NativeAd) = Unit

                override fun onRewardRequested(nativeAd: NativeAd) = Unit

                override fun onRewarded(
                    nativeAd: NativeAd,
                    nativeAdBuzzRewardResult: BuzzRewardResult,
                ) = Unit
            },
        )
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun setNativeAd2ViewEventListener(nativeAd2ViewEventListener: NativeAd2ViewEventListener?) {
        eventListener = nativeAd2ViewEventListener
    }

    /**
     * [customOverlayViewLayout] 이 null 이면 오버레이를 이 뷰의 자식으로 추가하고, null 이 아니면 [customOverlayViewLayout] 에 추가한다.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun setNativeOverlay(customOverlayViewLayout: ViewGroup?) {
        // Creates the overlay once; later calls, even with a different layout, are ignored.
        if (overlayView == null) {
            val view = NativeOverlayView(context)

            if (customOverlayViewLayout == null) {
                view.setBackgroundResource(com.zenvitec.buzzad.benefit.base.R.drawable.buzz_native_overlay_default_background)
                addView(view)
            } else {
                view.setBackgroundResource(com.zenvitec.buzzad.benefit.base.R.drawable.buzz_native_overlay_custom_background)
                customOverlayViewLayout.addView(view)
            }
            // Assigned after the view is added to its parent, so later overlay calls act on a view
            // that is already in the hierarchy.
            overlayView = view
            ensureOverlayRemoteConfig()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    internal fun setViewModel(viewModel: NativeAd2ViewModel) {
        this.viewModel = viewModel
    }

    private val overlayClickListener = object : OnOverlayClickListener {
        override fun onOverlayClick() {
            val nativeAd = nativeAd ?: return
            // Without a navigator unit id the click does nothing, and the overlay stays as it is.
            val unitId = buzzAdNavigator?.unitId ?: return
            navigateToFeed(
                NativeOverlayViewModel.nativeOverlayContent?.deeplink,
                NativeOverlayViewModel.nativeOverlayContent?.contentType,
            )
            overlayViewModel.onOverlayClick(nativeAd, unitId)
            overlayView?.setOverlayGone()
        }
    }

    companion object {
        /**
         * Example: a clicked ad with reward 0 and actionReward 0 is nonRewardContent and can
         * refresh. A clicked ad with reward 10 whose rewardStatus is not RECEIVED cannot, unless
         * isParticipated or isRewarded is set.
         */
        internal fun canRefreshNativeAd2(nativeAd: NativeAd): Boolean {
            val alreadyParticipatedAd =
                nativeAd.isClicked &&
                    nativeAd.ad.rewardStatus == Ad.RewardStatus.RECEIVED
            val nonRewardContent =
                nativeAd.ad.reward == 0 &&
                    nativeAd.ad.actionReward == 0 &&
                    nativeAd.isClicked
            val canRefresh = nativeAd.isParticipated || nativeAd.isRewarded || alreadyParticipatedAd || nonRewardContent
            BuzzLog.d(
                "NativeAd2View",
                "canRefreshNativeAd2: $canRefresh" +
                    "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}" +
                    "\n\tnativeAd.isParticipated: ${nativeAd.isParticipated}" +
                    "\n\tnativeAd.isRewarded: ${nativeAd.isRewarded}" +
                    "\n\talreadyParticipatedAd: $alreadyParticipatedAd" +
                    "\n\tnonRewardContent: $nonRewardContent",
            )
            return canRefresh
        }
    }
}
