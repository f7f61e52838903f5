/*
 * Shows a floating pop icon through a HoverView, fills it with icon content, and opens a benefit
 * feed when the icon is clicked. Control arrives through direct calls to showPop and release, or
 * through two RxBus streams subscribed at construction: one collapses, hides or closes the icon,
 * the other shows it with new params. The methods share the current hoverView, its content, the
 * data store and the event session. init must run first, because every show path gives up while
 * hoverView is null. Show and click events are reported with session and icon attributes.
 */
package com.zenvitec.buzzad.benefit.pop.popicon

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.MainThread
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.BuzzPopThemeInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServiceShowPop
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.pophovercontent.PopHoverContent
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.PopParams
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.benefithub.internal.BuzzBenefitHubInternal
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.eldavik.hover.HoverView
import io.eldavik.hover.HoverViewState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@MainThread
internal class PopHoverViewController(
    private val context: Context,
    private val popConfig: PopConfigInternal,
    private var popParams: PopParams?,
    private val popTheme: BuzzPopThemeInternal,
    private val hoverViewBase: HoverView,
    private val popEventTracker: PopEventTracker,
    runInit: Boolean
) {
    /**
     * Convenience constructor that supplies a default event tracker and always runs init, so the
     * view and the data store are ready right after construction.
     */
    constructor(
        context: Context,
        popConfig: PopConfigInternal,
        popParams: PopParams?,
        popTheme: BuzzPopThemeInternal,
        hoverViewBase: HoverView
    ) : this(context, popConfig, popParams, popTheme, hoverViewBase, PopEventTracker(AttributeMapBuilderImpl()), true)

    private val disposables = CompositeDisposable()

    private var hoverContent: PopHoverContent? = null
    private var hoverView: HoverView? = null
    /**
     * Assigned only in init. getHoverViewPositionToHide reads it through getSystemWindowInsetTop,
     * so computing the hide position before init throws UninitializedPropertyAccessException.
     */
    private lateinit var dataStore: DataStore
    /**
     * Starts from the constructor params and is replaced on each show event by
     * prepareEventTracking. The tracking methods read the session from their PopParams argument,
     * not from this field.
     */
    private var popEventSession: PopEventSession? = popParams?.popEventSession
    private val hoverViewInteractor: HoverViewInteractor = HoverViewInteractor()

    /**
     * When runInit is false, hoverView stays null and dataStore unset until init is called. The
     * bus subscriptions are still registered, so early events hit canShowPop's readiness check or
     * act on a null view.
     */
    init {
        BuzzLog.d(TAG, "PopHoverViewController()")
        if (runInit) {
            init(hoverViewBase)
        }
        registerRxBus()
    }

    fun buildHoverView(hoverViewBase: HoverView): HoverView {
        BuzzLog.d(TAG, "buildHoverView()")

        // After the idle time passes without interaction, the view closes itself. restoreState
        // deliberately does nothing.
        hoverViewBase.setIdleAction(object : HoverView.IdleAction {
            override fun changeState(iconView: View) {
                hoverViewBase.close()
            }

            override fun restoreState(iconView: View) {
            }
        })

        hoverViewBase.setIdleTimeInMillis(popConfig.idleTimeInMillis)

        hoverViewBase.addOnStateChangeListener(object : HoverView.OnStateChangeListener {
            override fun onCollapsed() {

            }

            override fun onHidden() {

            }

            override fun onPreviewed() {

            }

            override fun onClosed() {
                BuzzLog.d(TAG, "onClosed hoverView.removeFromWindow()")
                // Closing resets the interactor's collapse-on-dock flag, so it does not carry over
                // to the next show.
                hoverViewInteractor.setCollapseOnDocked(false)
            }
        })

        // The interactor keeps this view so that the content callback bound in
        // bindContentActivityInterface can act on it.
        hoverViewInteractor.setHoverView(hoverViewBase)

        return hoverViewBase
    }

    @VisibleForTesting
    fun getDataStore(): PreferenceStore {
        // Preferences are scoped by the core app id, so BuzzAdBenefitBase must be initialized
        // before init runs.
        return PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId)
    }

    @VisibleForTesting
    fun getHoverViewPositionToHide(): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val windowSize = Point()
        windowManager.defaultDisplay.getSize(windowSize)
        BuzzLog.d(TAG, "getHoverViewPositionToHide windowSize.x = " + windowSize.x + ", windowSize.y = " + windowSize.y)

        val closeButtonOffsetX = context.resources.getDimensionPixelSize(R.dimen.buzz_pop_close_button_offset_x)
        val closeButtonOffsetY = context.resources.getDimensionPixelSize(R.dimen.buzz_pop_close_button_offset_y)
        var calculatedOffsetY = closeButtonOffsetY


        // 저장한 적이 있으면 이를 읽음
        var topInset = getSystemWindowInsetTop(windowManager)
        // The status bar height stands in for the inset only when no inset is known or the inset
        // is negative. The resulting inset is then added to the close-button offset.
        if (topInset == null || topInset < 0) {
            topInset = getStatusBarHeight()
        }
        calculatedOffsetY += topInset

        BuzzLog.d(TAG, "getHoverViewPositionToHide calculatedOffsetY = $calculatedOffsetY")
        windowSize.offset(-closeButtonOffsetX, -calculatedOffsetY)
        return windowSize
    }

    private fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimen by name. The result stays 0 when the
        // lookup returns no id, and then only the close-button offset moves the point up.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    private fun getSystemWindowInsetTop(windowManager: WindowManager): Int? {
        // The cached value wins. Only when nothing is cached and the device runs Android Q or
        // later is the display cutout queried, and a non-null result is stored for later calls.
        // Below Q with no cache this returns null, and the caller uses the status bar height.
        var topInset: Int? = dataStore.get("buzzad-pop-system-window-inset-top", Int::class.java)

        if (topInset == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            topInset = getCutoutInsetTop(windowManager)
            topInset?.let {
                dataStore.set("buzzad-pop-system-window-inset-top", it)
            }
        }
        return topInset
    }

    private fun getCutoutInsetTop(windowManager: WindowManager): Int? {
        // Null when the display reports no cutout.
        return windowManager.defaultDisplay.cutout?.safeInsetTop
    }

    /**
     * Runs on each show. It builds fresh icon content and rebinds the click callback to these
     * params, so a later click opens this call's entry point.
     */
    private fun setUpContentInteractor(popParams: PopParams) {
        loadAndSetHoverContent()
        bindContentActivityInterface(popParams)
    }

    @VisibleForTesting
    fun init(hoverViewBase: HoverView) {
        BuzzLog.d(TAG, "init()")

        dataStore = getDataStore()
        hoverView = buildHoverView(hoverViewBase)
    }

    @VisibleForTesting
    fun isNotReady(): Boolean {
        // Readiness depends only on hoverView. release nulls it, so after release every show path
        // returns early.
        if (hoverView == null) {
            Log.e(TAG, "isNotReady() view is gone")
            return true
        }
        return false
    }

    /**
     * Both subscriptions go into disposables. Once release disposes that composite, RxJava
     * immediately disposes anything added to it, so calling this again after release never
     * subscribes.
     */
    fun registerRxBus() {
        RxBus.register(PopControlServicePopIconState::class.java)
            .subscribe({ e ->
                handlePopIconState(popIconState = e.state)
            }, { e ->
                BuzzLog.d(TAG, e)
            }).addTo(disposables)

        // Show events go through openPopFromEvent, which swaps in the event's session before
        // showing.
        RxBus.register(PopControlServiceShowPop::class.java)
            .subscribe({ e ->
                openPopFromEvent(e.popParams)
            }, { e ->
                BuzzLog.d(TAG, e)
            }).addTo(disposables)
    }

    private fun handlePopIconState(popIconState: PopIconState) {
        when (popIconState) {
            // Unlike showPop, this branch skips canShowPop. It replaces the content and adds and
            // collapses the icon even from the Hidden state. With a null view, only hoverContent
            // is updated.
            PopIconState.COLLAPSE -> {
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.COLLAPSE showPopIcon")
                loadAndSetHoverContent()

                showPopIcon(hoverView)
            }
            PopIconState.HIDE -> {
                val hoverViewState = hoverView?.state

                // A closed view is left closed. hide is applied only from the other states.
                if (hoverViewState is HoverViewState.Closed) {
                    //Do nothing
                    return
                }

                hoverView?.hide()
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.HIDE hoverView.hide")
            }
            PopIconState.CLOSE -> {
                hoverView?.close()
                BuzzLog.d(TAG, "popControlServicePopIconState PopIconState.CLOSE hoverView.close")
            }
        }
    }

    /**
     * Reuses the constructor params. It does nothing when the view isn't built or the params are
     * null.
     */
    fun showPop() {
        if (hoverView != null) {
            popParams?.let { showPop(it) }
        }
    }

    private fun ensureHoverViewAndShow(popParams: PopParams) {
        if (!canShowPop()) {
            return
        }

        hoverView = hoverView ?: buildHoverView(hoverViewBase)
        // The hide target is recomputed on each show from the current window size.
        hoverView?.setPositionToHide(getHoverViewPositionToHide())

        setUpContentInteractor(popParams)
    }

    /**
     * A Hidden pop is neither shown again nor counted as a new show event.
     */
    fun showPop(popParams: PopParams) {
        // showPopIcon and trackShowEvent run only when the pop may be shown.
        if (!canShowPop()) {
            return
        }
        ensureHoverViewAndShow(popParams)

        showPopIcon(hoverView)
        // Tracked after showPopIcon, so the icon attributes describe the content just loaded in
        // ensureHoverViewAndShow.
        trackShowEvent(popParams, popConfig)
    }

    /**
     * Closes the view, drops the bus subscriptions and the interactor, and clears references.
     * Calling init again rebuilds a view, but the bus events stay unsubscribed.
     */
    fun release() {
        BuzzLog.d(TAG, "release()")

        hoverView?.let {
            BuzzLog.d(TAG, "onDestroy hoverView.close()")
            it.close()
        }

        disposeSubscriptions()

        hoverViewInteractor.onDestroy()

        hoverContent = null
        hoverView = null
    }

    private fun disposeSubscriptions() {
        disposables.dispose()
    }

    private fun loadAndSetHoverContent() {
        // The content gets its icon before it is attached to the view and stored for tracking.
        val content = loadPopHoverContent().also { content ->
            content.setPopIcon()
        }
        hoverView?.setHoverContent(content)
        hoverContent = content
    }

    private fun bindContentActivityInterface(popParams: PopParams) {
        hoverViewInteractor.setContentActivityInterface(object : HoverViewInteractor.ContentActivityInterface {
            // On a click, the event is recorded, the icon is closed, and then the feed opens with
            // the entry point of the params bound at show time.
            override fun open(stateType: HoverViewState) {
                trackIconClick(popParams, popConfig)

                hoverView?.close()
                this@PopHoverViewController.open(popParams.entryPoint)
            }

            override fun close() {
            }
        })
    }

    private fun prepareEventTracking(popParams: PopParams) {
        popEventSession = popParams.popEventSession
    }

    private fun showPopIcon(hoverView: HoverView?) {
        BuzzLog.d(TAG, "showPopIcon()")
        hoverView?.let {
            it.addToWindow()
            it.collapse()
        }
    }

    /**
     * False when the view is missing or in the Hidden state. Every other state, Closed included,
     * allows a show.
     */
    private fun canShowPop(): Boolean {
        if (isNotReady()) {
            BuzzLog.e(TAG, "Insufficient params. fail to show pop")
            return false
        }


        val hoverViewState = hoverView?.state
        if (hoverViewState is HoverViewState.Hidden) {
            BuzzLog.d(TAG, "Pop is already shown and is currently in a hidden state.")
            return false
        }

        return true
    }

    /**
     * The session must be updated before showPop so that later state reflects this event.
     */
    private fun openPopFromEvent(popParams: PopParams) {
        prepareEventTracking(popParams)
        showPop(popParams)
    }


    private fun trackIconClick(popParams: PopParams, popConfig: PopConfigInternal) {
        val attrMap = mutableMapOf<String, Any>().apply {
            // Session attributes go in first, so icon attributes with the same key overwrite them.
            putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
            putAll(popEventTracker.buildIconAttributeMap(context, popConfig, hoverContent, popTheme))
        }
        popEventTracker.trackEvent(PopEventTracker.EventType.CLICK, PopEventTracker.EventName.POP, attrMap)
    }

    private fun trackShowEvent(popParams: PopParams, popConfig: PopConfigInternal) {
        val attrMap = mutableMapOf<String, Any>().apply {
            putAll(popEventTracker.buildSessionAttributeMap(popParams.popEventSession))
            putAll(popEventTracker.buildIconAttributeMap(context, popConfig, hoverContent, popTheme))
        }
        popEventTracker.trackEvent(PopEventTracker.EventType.SHOW, PopEventTracker.EventName.POP, attrMap)
    }

    fun loadPopHoverContent(): PopHoverContent {
        val fullFeatureButton = PopIconView(context)
        fullFeatureButton.theme = popTheme
        return PopHoverContent(fullFeatureButton, popTheme)
    }

    fun open(entryPoint: EntryPoint?) {
        val navigator = BuzzBenefitHubInternal.createFeedNavigator().also {
            // The entry point is set only when present; otherwise the navigator keeps its own
            // default.
            if (entryPoint != null) {
                it.setEntryPoint(entryPoint)
            }
        }
        navigator.open(context, popConfig.buzzBenefitHubConfig)
    }

    companion object {
        const val TAG = "PopHoverViewController"
    }

}
