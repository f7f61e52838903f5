/*
 * Hosts one native ad inside a FrameLayout and connects it to an optional media view and to the
 * views the host marks as clickable. setNativeAd injects dependencies for the ad's unit and builds
 * a NativeAdPresenter. It then resets impression tracking and calls bindMediaView, which builds a
 * MediaPresenter and gives the media view its campaign interactor, reward listener and ad.
 * setMediaView reaches the same bindMediaView with the current ad, so the ad and the media view
 * can be set in either order. Clicks pass through the click guard and the onClickEvent hook before
 * they reach the media view, and impressions from ImpressionTracker reach presenter.onImpressed.
 * Reward, conversion and ad-data events come back through three listener objects that update the
 * ad and call presenter.onParticipated.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.MultipleClickGuard
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ConversionTracker
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.BuzzMediaViewInternal
import com.zenvitec.buzzad.benefit.presentation.media.MediaContract
import com.zenvitec.buzzad.benefit.presentation.media.MediaPresenter
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener
import com.zenvitec.buzzbenefit.benefithub.BuzzBenefitHubConfig
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

/**
 * View that binds a [NativeAd] to its media view and clickable views.
 * @param context
 */

open class NativeAdViewInternal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), NativeAdContract.View {

    // region properties
    private var feedPromotionView = false

    /**
     * The ad currently bound, changed only through setNativeAd; when it is null, initPresenter
     * clears both presenters.
     */
    protected var nativeAd: NativeAd? = null
        private set

    private var mediaView: BuzzMediaViewInternal? = null

    /**
     * When this is null, navigateToFeed only logs and does not open the feed.
     */
    var buzzAdNavigator: BuzzAdNavigator? = null

    /**
     * Subclasses override this to pick the entry point type in navigateToFeed.
     */
    open fun getNativeType(): NativeType = NativeType.STANDARD

    /**
     * A null value makes getLauncher fall back to the SDK-wide launcher.
     */
    private var launcher: Launcher? = null

    private var presenter: NativeAdContract.Presenter? = null
    private var mediaPresenter: MediaContract.Presenter? = null
    /**
     * Kept so clearClickableViews can detach the listeners later.
     */
    private var clickableViews: Collection<out View>? = null

    /**
     * The scale is given to each new ImpressionTracker and to the media view, and changes only
     * through setScaleValue.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * This is declared after scaleX and scaleY, so the first tracker is built with their 1f
     * values; declared above them, it would read both as 0f.
     */
    private var impressionTracker = buildImpressionTracker()
    private val clickGuard = MultipleClickGuard()

    /**
     * Passed to each MediaPresenter and media view; every callback does nothing while no ad is
     * bound.
     */
    private val rewardEventListener =
        object : RewardEventListener {
            override fun onRequested() {
                nativeAd?.run { setReward() }
            }

            override fun onSuccess() {
                nativeAd?.run {
                    bindRewardResult(BuzzRewardResult.SUCCESS)
                    // Broadcasts the ad id, so every attached view showing the same ad calls
                    // presenter.onParticipated through its adEventListener, this view included.
                    this@NativeAdViewInternal.notifyAdDataChanged()
                }
            }

            override fun onClicked() {
                nativeAd?.run { onClicked() }
            }

            override fun onFailure(buzzRewardResult: BuzzRewardResult) {
                nativeAd?.run {
                    bindRewardResult(buzzRewardResult)

                    sendRewardResultFailureEvent(buzzRewardResult)

                    // The ad is marked rewarded only when an ALREADY_PARTICIPATED result arrives
                    // for an ad that is not yet participated.
                    if (buzzRewardResult == BuzzRewardResult.ALREADY_PARTICIPATED &&
                        !isParticipated()
                    ) {
                        markAsRewarded()
                    }
                }
            }
        }

    /**
     * Success calls presenter.onParticipated; every other conversion event goes to the
     * onConversionFailed hook.
     */
    private val conversionEventListener =
        object : ConversionTracker.OnConversionEventListener {
            override fun onConversionEvent(event: ConversionTracker.ConversionEvent) {
                if (ConversionTracker.ConversionEvent.Success == event) {
                    presenter?.onParticipated()
                } else {
                    onConversionFailed()
                }
            }
        }

    /**
     * Subclasses can override this hook; by default it does nothing.
     */
    open fun onConversionFailed() {}

    /**
     * Matches the broadcast id against this view's ad, so changes to other ads are ignored.
     */
    private val adEventListener =
        object : NativeAdInternalEventListener {
            override fun onAdDataChanged(adId: Int) {
                if (nativeAd?.ad?.id == adId) {
                    presenter?.onParticipated()
                }
            }
        }
    // endregion

    // region override methods
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is registered only while the view is attached, so NativeAdEventManager
        // stops calling this view after onDetachedFromWindow unregisters it.
        registerEventListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterEventListener()
    }

    // endregion

    // region ~View
    private fun bindCampaignInteractor(
        mediaView: BuzzMediaViewInternal?,
        campaignInteractor: CampaignInteractor?,
    ) {
        mediaView?.updateCampaignInteractor(campaignInteractor)
    }

    private fun bindRewardListener(
        mediaView: BuzzMediaViewInternal?,
        rewardEventListener: RewardEventListener,
    ) {
        mediaView?.updateRewardEventListener(rewardEventListener)
    }

    private fun bindNativeAd(
        mediaView: BuzzMediaViewInternal?,
        nativeAd: NativeAd?,
    ) {
        // The ad is pushed only when both the view and the ad exist.
        if (mediaView != null && nativeAd != null) {
            mediaView.updateNativeAd(nativeAd)
        }
    }

    private fun handleClick(
        nativeAdView: NativeAdViewInternal,
        it: View?,
    ) {
        // Inside the onClickEvent callback, it is the Boolean result and shadows the View
        // parameter. The media view gets onClicked(true) only when the guard lets the click
        // through, the callback receives true and a media view is set.
        nativeAdView.clickGuard.tryClick {
            nativeAdView.onClickEvent {
                if (it && nativeAdView.mediaView != null) {
                    nativeAdView.mediaView?.onClicked(true)
                }
            }
        }
    }

    private fun handleImpression(
        nativeAdView: NativeAdViewInternal,
        view: View,
    ) {
        // This does nothing while no ad is bound, because presenter is null then.
        nativeAdView.presenter?.onImpressed()
    }
    // endregion

    // region internal properties
    fun getLauncher(): Launcher = launcher ?: BuzzAdBenefitBase.getInstance().launcher

    /**
     * The landing pages of this view's ads open through the given launcher (null: the SDK's).
     */
    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun getAuthManager(): AuthManager = BuzzAdBenefitBase.getInstance().core.authManager

    // endregion

    // region internal methods
    open fun setNativeAd(nativeAd: NativeAd?) {
        // Setting an ad equal to the current one returns early, so the impression tracker is not
        // reset and the presenters are not rebuilt.
        if (nativeAd == this.nativeAd) {
            return
        }

        this.nativeAd = nativeAd
        // The feed-promotion flag is cleared on every new ad, null included.
        setFeedPromotionView(false)

        if (nativeAd != null) {
            // Injection happens only for a non-null ad; injectDependencies throws if the provider
            // map has no entry.
            injectDependencies(nativeAd.unitId)
        }

        // The presenter is built before the media view is rebound, so it matches the new ad before
        // mediaPresenter.onBind runs.
        initPresenter()
        resetImpressionTracker()
        bindMediaView(mediaView, nativeAd)
    }

    fun setMediaView(buzzMediaView: BuzzMediaViewInternal) {
        // Reusing the same media view skips the rebind.
        if (buzzMediaView == this.mediaView) {
            return
        }

        this.mediaView = buzzMediaView
        // The media view gets the scale before bindMediaView, which calls mediaPresenter.onBind.
        buzzMediaView.setScaleValue(scaleX, scaleY)
        bindMediaView(buzzMediaView, nativeAd)
    }

    fun setClickableViews(clickableViews: Collection<View>) {
        // Each view gets a listener that routes to handleClick, and the collection is stored for
        // clearClickableViews.
        clickableViews.forEach {
            it.setOnClickListener { view -> handleClick(this@NativeAdViewInternal, view) }
        }

        this.clickableViews = clickableViews
    }

    open fun setFeedPromotionView(feedPromotionView: Boolean) {
        this.feedPromotionView = feedPromotionView
    }

    fun setScaleValue(
        scaleX: Float,
        scaleY: Float,
    ) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // The tracker takes the scale only when it is built, so it is released and rebuilt to pick
        // up the new values.
        impressionTracker.release()
        impressionTracker = buildImpressionTracker()
        this.mediaView?.setScaleValue(scaleX, scaleY)
    }

    open fun isFeedPromotionView(): Boolean = feedPromotionView

    /**
     * Passes this view, 0.5f and the current scale; each callback goes to handleImpression.
     */
    fun buildImpressionTracker(): ImpressionTracker =
        ImpressionTracker(
            this,
            0.5f,
            scaleX,
            scaleY,
        ) { handleImpression(this, it) }

    fun sendRewardResultFailureEvent(buzzRewardResult: BuzzRewardResult) {
        // Each listed result maps to the event of the same name, and any other result maps to
        // UNKNOWN.
        val event =
            when (buzzRewardResult) {
                BuzzRewardResult.ALREADY_PARTICIPATED -> NativeEventTracker.EventName.ALREADY_PARTICIPATED
                BuzzRewardResult.MISSING_REWARD -> NativeEventTracker.EventName.MISSING_REWARD
                BuzzRewardResult.TOO_SHORT_TO_PARTICIPATE -> NativeEventTracker.EventName.TOO_SHORT_TO_PARTICIPATE
                BuzzRewardResult.CONNECTION_TIMEOUT -> NativeEventTracker.EventName.CONNECTION_TIMEOUT
                BuzzRewardResult.CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE -> NativeEventTracker.EventName.CONNECTION_TIMEOUT_IN_POWER_SAVE_MODE
                BuzzRewardResult.BROWSER_NOT_LAUNCHED -> NativeEventTracker.EventName.BROWSER_NOT_LAUNCHED
                BuzzRewardResult.NETWORK_ERROR -> NativeEventTracker.EventName.NETWORK_ERROR
                BuzzRewardResult.SERVER_ERROR -> NativeEventTracker.EventName.SERVER_ERROR
                BuzzRewardResult.CLIENT_ERROR -> NativeEventTracker.EventName.CLIENT_ERROR
                else -> NativeEventTracker.EventName.UNKNOWN
            }

        // With no ad bound, the unit id falls back to an empty string.
        NativeEventTracker.trackEvent(
            nativeAd?.unitId ?: "",
            NativeEventTracker.EventType.REWARD_RESULT_FAILURE,
            event,
            null,
        )
    }

    fun clearClickableViews() {
        // The listeners are removed, but the collection reference is kept.
        clickableViews?.forEach { it.setOnClickListener(null) }
    }

    fun buildMediaPresenter(
        buzzMediaView: BuzzMediaViewInternal,
        nativeAd: NativeAd,
        campaignInteractor: CampaignInteractor,
        authManager: AuthManager,
    ): MediaContract.Presenter {
        // Both listeners go to the presenter, so reward and conversion callbacks come back into
        // this view.
        return MediaPresenter(
            buzzMediaView,
            nativeAd,
            campaignInteractor,
            authManager,
            context.packageName,
            rewardEventListener,
            conversionEventListener,
        )
    }

    fun notifyAdDataChanged() {
        val nativeAd =
            this.nativeAd ?: return
        // With no ad bound, this returns without broadcasting.
        NativeAdEventManager.notifyAdDataChange(nativeAd.ad.id)
    }

    protected open fun onClickEvent(callback: (Boolean) -> Unit) {
        // By default the click is always forwarded. An override can pass false, or skip the
        // callback, to keep it from the media view.
        callback(true)
    }

    // endregion

    // region private class methods
    private fun bindMediaView(
        buzzMediaView: BuzzMediaViewInternal?,
        nativeAd: NativeAd?,
    ) {
        // Each call creates a new CampaignInteractor, separate from the one inside the
        // NativeAdPresenter. mediaPresenter.onBind runs last, after the media view has its
        // interactor, listener and ad.
        val campaignInteractor = getCampaignInteractor()
        setupMediaPresenter(buzzMediaView, nativeAd, campaignInteractor, getAuthManager())
        bindCampaignInteractor(buzzMediaView, campaignInteractor)
        bindRewardListener(buzzMediaView, rewardEventListener)
        bindNativeAd(buzzMediaView, nativeAd)
        mediaPresenter?.onBind()
    }

    private fun setupMediaPresenter(
        buzzMediaView: BuzzMediaViewInternal?,
        nativeAd: NativeAd?,
        campaignInteractor: CampaignInteractor?,
        authManager: AuthManager,
    ) {
        mediaPresenter =
            if (nativeAd != null && buzzMediaView != null && campaignInteractor != null) {
                buildMediaPresenter(buzzMediaView, nativeAd, campaignInteractor, authManager)
            } else {
                null
            }
        // This is called even with null, so a media view left without an ad drops its old
        // presenter.
        buzzMediaView?.setPresenter(mediaPresenter)
    }

    private fun initPresenter() {
        val nativeAd = nativeAd
        // A null ad clears both presenters.
        if (nativeAd != null) {
            presenter = buildPresenter()
        } else {
            presenter = null
            mediaPresenter = null
        }
    }

    fun buildPresenter(): NativeAdContract.Presenter {
        val core = BuzzAdBenefitBase.getInstance().core
        // getLauncher is read once here, so a later setLauncher does not change a presenter that
        // already exists.
        val interactor =
            CampaignInteractor(
                context,
                core.campaignEventDispatcher,
                getLauncher(),
            )
        return NativeAdPresenter(nativeAd, interactor)
    }

    private fun resetImpressionTracker() {
        impressionTracker.reset()
    }

    fun getCampaignInteractor(): CampaignInteractor? {
        // Returns null when no ad is bound, and a new interactor on each call otherwise.
        return nativeAd?.let {
            CampaignInteractor(
                context,
                BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
                getLauncher(),
            )
        }
    }

    /**
     * Opens the feed overlay matching the native type; logs instead when the deeplink,
     * the unit id or the navigator is missing.
     * @param deeplink instance of [Uri].
     * @param overlayContentType content type passed to the overlay for [NativeType.NATIVE2].
     */
    fun navigateToFeed(
        deeplink: Uri?,
        overlayContentType: String?,
    ) {
        val unitId = nativeAd?.unitId
        val navigator = buzzAdNavigator
        // The overlay opens only when the deeplink, the unit id and the navigator are all present;
        // otherwise the code falls through to the log.
        if (deeplink != null && unitId != null && navigator != null) {
            val entryPoint =
                when (getNativeType()) {
                    NativeType.STANDARD -> {
                        EntryPoint(
                            type = EntryPoint.Type.NATIVE_TO_FEED_OVERLAY,
                            nativeUnitId = unitId,
                            deeplink = deeplink,
                        )
                    }

                    NativeType.NATIVE2 -> {
                        EntryPoint(
                            type = EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY,
                            nativeUnitId = unitId,
                            contentType = overlayContentType,
                            deeplink = deeplink,
                        )
                    }
                }
            navigator.entryPoint = entryPoint
            // Opens with a default BuzzBenefitHubConfig, then returns early so the log below is
            // skipped.
            navigator.open(context, BuzzBenefitHubConfig.Builder().build())
            return
        }
        BuzzLog.d(
            "NativeAdView",
            "Cannot navigate to Feed\n\t" +
                "deeplink: $deeplink\n\t" +
                "nativeUnitId: $unitId\n\t" +
                "buzzAdNavigator: $navigator",
        )
    }

    private fun registerEventListener() {
        NativeAdEventManager.register(adEventListener)
    }

    private fun unregisterEventListener() {
        NativeAdEventManager.unregister(adEventListener)
    }

    fun injectDependencies(unitId: String) {
        val tag = "BuzzAdBenefit"
        // The provider is looked up under the tag and cast to NativeComponentProvider; if it is
        // absent, IllegalStateException is thrown before any component is fetched.
        val componentProvider =
            Injection.providerMap[tag] as NativeComponentProvider?
                ?: throw IllegalStateException("$tag must be initialized first")
        val nativeComponent = componentProvider.getNativeComponent(unitId)
        // Injects into this view using the component for the given unit.
        nativeComponent.inject(this)
    }
    // endregion

    companion object
}
