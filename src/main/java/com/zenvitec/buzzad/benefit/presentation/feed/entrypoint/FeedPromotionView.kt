/*
 * Turns a FeedPromotion into rendered content and click and impression handling for views supplied
 * by the binder. The constructor does all the setup. It reads the feed config, injects the view
 * model for that config's unit id, gives the promotion to the view model, attaches click
 * listeners, starts a visibility tracker, then renders fields and subscribes to the view model's
 * streams. Clicks and impressions go into the view model. Its openFeed stream opens a navigator,
 * and its baseRewardAmount stream switches the title and CTA between reward and plain text.
 * clear() disposes subscriptions and releases the listeners and the tracker.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 피드 내 광고를 표현하는 뷰를 정의합니다. [FeedPromotion]을 [FeedPromotionViewBinder]를 통해 뷰에 바인딩할 수 있습니다.
 */
class FeedPromotionView internal constructor(
    feedPromotion: FeedPromotion,
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<View>,
) {

    /**
     * Set once in init from the global config; its unitId selects the feed component that injects
     * this object.
     */
    private val feedConfig: FeedConfig

    /**
     * Filled by inject() in init, which must run before viewModel.init, or this lateinit access
     * throws.
     */
    @Inject
    internal lateinit var viewModel: FeedPromotionViewModel

    /**
     * Views that currently carry this object's click listener, so clearClickableViews detaches
     * exactly those; entries are null where an optional view was not supplied.
     */
    private val clickableViews = mutableListOf<View?>()
    /**
     * Owns the openFeed and baseRewardAmount subscriptions until clear().
     */
    private val disposables = CompositeDisposable()

    private var visibilityTracker: VisibilityTracker? = null

    init {
        // A null config reaches the IllegalStateException below; a config of another type would
        // fail at the cast itself.
        val feedConfig = BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")
        this.feedConfig = feedConfig

        // A missing "BuzzAdBenefit" provider entry leads to the exception rather than a null
        // dereference.
        val provider = Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
            ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")
        provider.getFeedComponent(this.feedConfig.unitId).inject(this)

        viewModel.init(feedPromotion)

        // Every supplied view, including nativeAdView and the custom views, routes its clicks to
        // viewModel.onClick.
        bindClickableViews(createClickableViews())

        // Watches nativeAdView with VISIBILITY_THRESHOLD; each visibility change goes to
        // handleImpression.
        val tracker = VisibilityTracker(nativeAdView, VISIBILITY_THRESHOLD).apply {
            addOnVisibilityChangeListener { handleImpression(this@FeedPromotionView, it) }
        }
        visibilityTracker = tracker

        // Runs last, so rendering uses the promotion already passed to viewModel.init.
        bindToViewModel()
    }

    private fun bindToViewModel() {
        // The first render shows the plain title and the not-available CTA; reward text replaces
        // them only after a positive baseRewardAmount arrives.
        viewModel.feedPromotion?.let { feedPromotion ->
            bindCreative(feedPromotion.creativeId)
            bindPublisherIcon(feedPromotion.publisherIconId)
            bindTitle(feedPromotion.titleId)
            bindDescription(feedPromotion.description)
            bindCtaNotAvailable(feedPromotion.ctaId)
        }

        // Observed on the main thread so view changes happen on the UI thread; an error is only
        // logged and ends this subscription.
        viewModel.openFeed
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::handleOpenFeed,
                { throwable -> BuzzLog.d("FeedPromotionView", throwable) }
            )
            .addTo(disposables)

        // Each emitted amount re-renders the title and the CTA through bindRewardAmount.
        viewModel.baseRewardAmount.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ::bindRewardAmount,
                { throwable -> BuzzLog.d("FeedPromotionView", throwable) }
            )
            .addTo(disposables)
    }

    private fun bindRewardAmount(rewardAmount: Int) {
        val feedPromotion = viewModel.feedPromotion ?: return
        // For example, 100 renders the plural strings formatted with 100, while 0 or a negative
        // amount restores the plain title and CTA.
        if (rewardAmount > 0) {
            // 우선은 리워드가 존재할 때만 리워드 텍스트로 변경
            if (feedPromotion.titleWithBaseRewardId != null) {
                // Without a reward title resource, the title keeps whatever text it already shows.
                bindTitleWithReward(feedPromotion.titleWithBaseRewardId, rewardAmount)
            }
            bindCtaWithReward(feedPromotion.ctaWithBaseRewardId, rewardAmount)
        } else {
            // 리워드를 못받는 상태일 땐 기본 텍스트로
            bindTitle(feedPromotion.titleId)
            bindCtaNotAvailable(feedPromotion.ctaId)
        }
    }

    /**
     * getQuantityString picks the plural form for rewardAmount, and String.format fills the same
     * number into it, so 3 selects the form for 3 and inserts 3.
     */
    private fun bindCtaWithReward(@PluralsRes ctaWithBaseRewardId: Int, rewardAmount: Int) {
        val context = nativeAdView.context ?: return
        val text = String.format(
            context.resources.getQuantityString(ctaWithBaseRewardId, rewardAmount),
            rewardAmount
        )
        ctaView?.renderViewRewardAvailableState(text, rewardAmount)
    }

    /**
     * Nulls each tracked view's listener and empties the list, so no stale listener survives a
     * rebind or clear.
     */
    private fun clearClickableViews() {
        clickableViews.forEach { view ->
            view?.setOnClickListener(null)
        }
        clickableViews.clear()
    }

    /**
     * Clears first so repeated calls neither duplicate entries nor keep old views wired.
     */
    private fun bindClickableViews(clickableViews: List<View?>) {
        clearClickableViews()
        this.clickableViews.addAll(clickableViews)
        this.clickableViews.forEach {
            it?.setOnClickListener { view ->
                handleClick(this, view)
            }
        }
    }

    /**
     * Order has no effect, because every entry gets the same listener; nativeAdView is included so
     * clicks on the ad container itself also count.
     */
    private fun createClickableViews(): List<View?> {
        return mutableListOf<View?>().apply {
            add(ctaView)
            add(mediaView)
            add(sponsoredLayout)
            add(titleTextView)
            add(iconImageView)
            add(descriptionTextView)
            add(nativeAdView)
            addAll(customClickableViews)
        }
    }

    private fun bindCreative(creativeDrawableId: Int) {
        mediaView.setDrawable(creativeDrawableId)
    }

    private fun bindPublisherIcon(publisherIconDrawableId: Int) {
        iconImageView?.setImageResource(publisherIconDrawableId)
    }

    private fun bindTitle(@StringRes titleId: Int) {
        val context = nativeAdView.context ?: return
        titleTextView?.text = context.resources.getString(titleId)
    }

    private fun bindTitleWithReward(@PluralsRes titleWithBaseRewardId: Int, rewardAmount: Int) {
        val context = nativeAdView.context ?: return
        titleTextView?.text = String.format(
            context.resources.getQuantityString(titleWithBaseRewardId, rewardAmount),
            rewardAmount
        )
    }

    private fun bindDescription(description: String?) {
        descriptionTextView?.text = description
    }

    private fun bindCtaNotAvailable(@StringRes ctaId: Int) {
        val context = nativeAdView.context ?: return
        val text = context.resources.getString(ctaId)
        ctaView?.renderViewRewardNotAvailableState(text)
    }

    /**
     * The Unit argument only matches the openFeed element type; the emission alone triggers
     * opening.
     */
    private fun handleOpenFeed(v: Unit) {
        openNavigator(nativeAdView.context)
    }

    private fun openNavigator(context: Context) {
        // Nothing opens when the view model returns no navigator.
        viewModel.getNavigator()?.open(context)
    }

    /**
     * [Disposable]과 뷰모델의 clear를 호출하고 내부의 리스너를 모두 제거합니다.
     *
     * [FeedPromotionViewBinder.unbind] 호출 시 이 메소드도 호출됩니다. 따라서 개발자가 별도로 호출할 필요가 없습니다.
     */
    fun clear() {
        // Disposing first stops later emissions from touching views that are being released.
        disposables.clear()
        viewModel.clear()
        clearClickableViews()

        mediaView.setDrawable(null)
        // Destroying and dropping the tracker stops further impression callbacks.
        visibilityTracker?.destroy()
        visibilityTracker = null
    }

    companion object {
        private const val VISIBILITY_THRESHOLD = 0.5f

        /**
         * A view without a context is ignored; otherwise every clickable view triggers the same
         * onClick.
         */
        private fun handleClick(feedPromotionView: FeedPromotionView, view: View) {
            view.context ?: return
            feedPromotionView.viewModel.onClick()
        }

        /**
         * Only the visible case reports; each change to visible calls onImpressed again.
         */
        private fun handleImpression(feedPromotionView: FeedPromotionView, isVisible: Boolean) {
            if (isVisible) {
                feedPromotionView.viewModel.onImpressed()
            }
        }
    }
}
