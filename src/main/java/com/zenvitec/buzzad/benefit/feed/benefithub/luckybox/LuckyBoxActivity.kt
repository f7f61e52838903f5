/*
 * Runs a daily attendance screen: it reads a lucky box unit, a feed config and an entry point from
 * the launching intent, injects its dependencies and then redraws itself for each view state the
 * view model emits. Clicks on the gift box, the attend button, skipped days, the retry button and
 * the tooltips call back into the view model, which answers with new states such as Loading,
 * Loaded, AfterAttendance or ShowInterstitialVideoAd. A nullable binding, a list of interstitial
 * loaders with an index into it, and a full-screen touch-blocking overlay are shared by all of
 * these paths. The binding exists only after onCreate has read every extra, and it is cleared in
 * onDestroy. The two banner wrappers and all interstitial loaders receive every pause, resume and
 * destroy from the activity. On creation the activity also broadcasts an app-local action and
 * registers its own receiver for that action, so running instances can react to one another.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import androidx.lifecycle.withResumed
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.booster.internal.library.ui.toPxInt
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.DefaultBenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeedTheme
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedThemeManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedActivityLuckyBoxBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedUnitComponent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.VideoEventListener
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewListener
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialExecutorWrapper
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdLoaderWrapper.BuzzBannerInterstitialListener
import com.zenvitec.buzzsdkmediator.buzzbanner.interstitial.BuzzBannerInterstitialAdTypeWrapper
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Intent extra keys. buildIntent writes these keys and onCreate reads them back, so the key
 * strings and the value types (Serializable for unit and config, Parcelable for the entry point)
 * must match on both sides.
 */
private const val EXTRA_LUCKY_BOX_UNIT = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_LUCKY_BOX_UNIT"
private const val EXTRA_BENEFIT_HUB_FEED_CONFIG = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_BENEFIT_HUB_FEED_CONFIG"
private const val EXTRA_ENTRY_POINT = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_ENTRY_POINT"

private const val TAG = "LuckyBoxActivity"
/**
 * renderLoaded adds the horizontal feed fragment under this tag only when no fragment with the tag
 * exists. Because of that, a fragment restored by the fragment manager after recreation is kept
 * and not replaced.
 */
private const val HORIZONTAL_FEED_FRAGMENT_TAG = "horizontalFeedFragment"

/**
 * Lucky box attendance screen. Callers open it through the companion's startActivity, which packs
 * the three extras that onCreate requires; if any extra is missing the activity finishes
 * immediately.
 */
class LuckyBoxActivity : AppCompatActivity() {

    /**
     * Filled by component.inject(this) inside injectDependencies. It is internal, not private, so
     * that injection can reach it. onCreate sets luckyBoxUnitId on it before ViewModelProvider is
     * asked for the view model.
     */
    internal lateinit var viewModelFactory: LuckyBoxActivityViewModelFactory

    /**
     * Assigned in onCreate only after every extra has been read and injection has succeeded.
     * Observers, listeners and click handlers all read it.
     */
    private lateinit var viewModel: LuckyBoxActivityViewModel

    /**
     * Set in injectDependencies from the unit id of the config extra. showBenefitHubError reads
     * its server error title and description from it.
     */
    private lateinit var benefitHubTheme: BuzzAdFeedTheme

    /**
     * Stays null until the layout is inflated and is set back to null at the end of onDestroy. The
     * binding getter uses !!, so any access outside that window throws NullPointerException.
     */
    private var _binding: ZenvitecFeedActivityLuckyBoxBinding? = null
    private val binding: ZenvitecFeedActivityLuckyBoxBinding get() = _binding!!

    // Full-screen overlay that swallows touches while a tooltip or an interstitial ad is shown
    private val anchorView: View by lazy {
        // MATCH_PARENT lets the overlay cover the whole root once it is added as the last child.
        // Each caller first removes it and then adds it again, because addView throws for a view
        // that already has a parent, and re-adding also puts it above the other children.
        View(this).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
            )
        }
    }
    /**
     * First revival tooltip. It is not touchable, so taps fall through to anchorView, whose click
     * listener moves on to the tutorial. showRevivalTooltipLayout supplies its content and
     * position.
     */
    private val revivalTooltip: PopupWindow by lazy {
        PopupWindow(this).apply {
            setBackgroundDrawable(null)
            isTouchable = false
        }
    }
    /**
     * Second tooltip step, anchored under the revival status card. Like the first it is not
     * touchable, so taps go to anchorView, which dismisses it.
     */
    private val tutorialTooltip: PopupWindow by lazy {
        PopupWindow(this).apply {
            setBackgroundDrawable(null)
            isTouchable = false
        }
    }
    /**
     * Index into interstitialAdLoaders of the loader currently asked for an ad. It is set to 0
     * when a new interstitial request starts, after an ad closes, and after the last loader has
     * failed.
     */
    private var interstitialIndex = 0

    /**
     * Built in onCreate from the unit's id alone; the feed config extra is only used for
     * injection. This config is what the view model factory and the horizontal feed fragment
     * receive.
     */
    private lateinit var luckyBoxFeedConfig: FeedConfig
    private lateinit var entryPoint: EntryPoint

    /**
     * Held so onDestroy can unregister exactly the receiver that registerDuplicateReceiver
     * registered.
     */
    private var finishDuplicateReceiver: FinishDuplicateActivityBroadcastReceiver? = null
    /**
     * The setter sends the revival show event only on a change from false to true. Repeated true
     * assignments do nothing, and no code in this class sets it back to false, so the event fires
     * at most once per instance.
     */
    private var revivalShown: Boolean = false
        set(value) {
            if (field == value) return
            if (value) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxRevivalShow_RevivalShow()
            }
            field = value
        }

    /**
     * Reports click, impression and participation of the additional (cpc) banner ad to the
     * tracker, passing the ad id and the revenue type, or "unknown" when the revenue type is null.
     * The reward callbacks do nothing.
     */
    private val cpcAdListener = object : NativeAdEventListener {
        override fun onRewardRequested(nativeAd: NativeAd) {
        }

        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
        }

        override fun onClicked(nativeAd: NativeAd) {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxClick_AdditionalBanner(nativeAd.id.toString(), nativeAd.revenueType ?: "unknown")
        }

        override fun onImpressed(nativeAd: NativeAd) {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxImpression_AdditionalBanner(nativeAd.id.toString(), nativeAd.revenueType ?: "unknown")
        }

        override fun onParticipated(nativeAd: NativeAd) {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipated_AdditionalBanner(nativeAd.id.toString(), nativeAd.revenueType ?: "unknown")
        }
    }
    /**
     * Same reporting as cpcAdListener, but for the bonus native ad and under the BonusAd events.
     */
    private val bonusAdListener = object : NativeAdEventListener {
        override fun onRewardRequested(nativeAd: NativeAd) {
        }

        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
        }

        override fun onClicked(nativeAd: NativeAd) {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxClick_BonusAd(nativeAd.id.toString(), nativeAd.revenueType ?: "unknown")
        }

        override fun onImpressed(nativeAd: NativeAd) {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxImpression_BonusAd(nativeAd.id.toString(), nativeAd.revenueType ?: "unknown")
        }

        override fun onParticipated(nativeAd: NativeAd) {
            viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipated_BonusAd(nativeAd.id.toString(), nativeAd.revenueType ?: "unknown")
        }
    }

    /**
     * Both toast animations are loaded lazily and shared by every showToast call. Each call
     * replaces their listeners.
     */
    private val toastShowAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, com.zenvitec.buzzresource.R.anim.zenvitec_anim_toast_show)
    }
    private val toastHideAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, com.zenvitec.buzzresource.R.anim.zenvitec_anim_toast_hide)
    }

    /**
     * Filled only once, in renderLoaded, with one loader per placement id in the order the detail
     * lists them. A request starts at index 0 and renderFailedAd moves to the next loader after
     * each failure.
     */
    private val interstitialAdLoaders = mutableListOf<BuzzBannerInterstitialAdLoaderWrapper>()

    companion object {
        // Packs the three values that onCreate reads back. A missing or mistyped value makes
        // onCreate log and finish.
        private fun buildIntent(
            context: Context,
            luckyBoxUnit: LuckyBoxUnit,
            benefitHubFeedConfig: FeedConfig,
            entryPoint: EntryPoint,
        ): Intent = Intent(context, LuckyBoxActivity::class.java).apply {
            putExtra(EXTRA_LUCKY_BOX_UNIT, luckyBoxUnit)
            putExtra(EXTRA_BENEFIT_HUB_FEED_CONFIG, benefitHubFeedConfig)
            putExtra(EXTRA_ENTRY_POINT, entryPoint)
        }

        fun startActivity(
            context: Context,
            luckyBoxUnit: LuckyBoxUnit,
            benefitHubFeedConfig: FeedConfig,
            entryPoint: EntryPoint,
        ) {
            context.startActivity(buildIntent(context, luckyBoxUnit, benefitHubFeedConfig, entryPoint))
        }
    }

    /**
     * Setup order matters here: duplicate handling first, then the extras and injection (any
     * failure finishes before inflating), then the layout, the view model and the observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The broadcast carries this instance's hashCode. It is sent before this instance
        // registers its own receiver for the same action.
        sendFinishDuplicateBroadcast()
        registerDuplicateReceiver()

        // A missing extra (NullPointerException from !!), a wrong type (ClassCastException) or a
        // failed injection all land in the catch block. That block logs and finishes before
        // anything is inflated, so _binding stays null, and onDestroy checks for that.
        try {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // deprecated untyped getter with a cast.
            val luckyBoxFeedConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras!!.getSerializable(EXTRA_BENEFIT_HUB_FEED_CONFIG, FeedConfig::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_BENEFIT_HUB_FEED_CONFIG) as FeedConfig
            }
            // Injection has to come before anything touches viewModelFactory or benefitHubTheme.
            val injectionSucceeded = injectDependencies(luckyBoxFeedConfig)
            if (!injectionSucceeded) {
                throw IllegalStateException("Failed to inject dependency")
            }
            val luckyBoxUnit: LuckyBoxUnit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras!!.getSerializable(EXTRA_LUCKY_BOX_UNIT, LuckyBoxUnit::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_LUCKY_BOX_UNIT) as LuckyBoxUnit
            }
            this.luckyBoxFeedConfig = FeedConfig.Builder(luckyBoxUnit.unitId.toString()).build()

            // Same version split as above, this time for the Parcelable entry point.
            entryPoint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras!!.getParcelable(EXTRA_ENTRY_POINT, EntryPoint::class.java)!!
            } else {
                @Suppress("DEPRECATION")
                intent.extras!!.getParcelable(EXTRA_ENTRY_POINT)!!
            }
        } catch (e: Exception) {
            BuzzLog.e(TAG, "Failed to get extra", e)
            finish()
            return
        }
        // Inflation happens only after all extras have been read successfully.
        _binding = ZenvitecFeedActivityLuckyBoxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarBackButton.setOnClickListener { finishOnClick(it) }

        // ViewModelProvider reuses an existing view model across configuration changes; only when
        // it has to create a new one does it call the factory, which then reads this unit id.
        viewModelFactory.luckyBoxUnitId = luckyBoxFeedConfig.unitId
        viewModel = ViewModelProvider(this, viewModelFactory)[LuckyBoxActivityViewModel::class.java]
        viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxShow_LuckyBox(entryPoint)

        // The observer is bound to this activity's lifecycle, so LiveData delivers states only
        // while the activity is at least started.
        viewModel.viewState.observe(this) { viewState ->
            when (viewState) {
                is LuckyBoxActivityViewModel.ViewState.LoadedWithRevivalTutorial -> {
                    showRevivalTooltipLayout(viewState.detail, viewState.ad)
                }

                is LuckyBoxActivityViewModel.ViewState.Loaded -> {
                    // today is 1-based: with today = 3, states[2] is checked. The covi video ad is
                    // bound only when today's box is already REWARDED.
                    renderLoaded(viewState.detail, viewState.ad, viewState.cpcAd)
                    if (viewState.detail.states[viewState.detail.today - 1] == LuckyBoxState.REWARDED) {
                        viewState.coviAd?.let {
                            bindCoviVideoAd(it)
                        }
                    }
                }
                is LuckyBoxActivityViewModel.ViewState.Error -> {
                    // If content is already on screen, an error only shows a toast. If nothing has
                    // loaded yet, the full error view with a retry button appears instead.
                    if (binding.contentView.isVisible) {
                        showErrorMessage(viewState.errorType)
                    } else {
                        showBenefitHubError(viewState.errorType)
                    }
                }
                LuckyBoxActivityViewModel.ViewState.Loading -> {
                    // If the error view is showing, its retry button turns into a spinner.
                    // Otherwise the full loading view appears, except while the attend button
                    // spinner is already running, in which case nothing changes.
                    when {
                        binding.benefitHubErrorView.root.isVisible -> {
                            binding.benefitHubErrorView.buttonLoadingView.isVisible = true
                            binding.benefitHubErrorView.buttonTextView.isInvisible = true
                            binding.benefitHubErrorView.button.isEnabled = false
                        }
                        !binding.attendButtonLoadingView.isVisible -> {
                            binding.loadingView.isVisible = true
                        }
                    }
                }
                is LuckyBoxActivityViewModel.ViewState.ShowInterstitialVideoAd -> {
                    // The empty click listener makes the overlay consume taps while an
                    // interstitial is being fetched. The overlay is removed again in the loader's
                    // onOpened, or when the request fails or times out.
                    anchorView.setOnClickListener { }
                    binding.root.removeView(anchorView)
                    binding.root.addView(anchorView)

                    // Only an Attend-triggered interstitial swaps the attend button text for a
                    // spinner.
                    if (viewState.reason is LuckyBoxActivityViewModel.ViewState.InterstitialVideoReason.Attend) {
                        binding.attendButtonText.isInvisible = true
                        binding.attendButtonLoadingView.isVisible = true
                    }

                    // With no loaders there is nothing to request, so the overlay is dropped at
                    // once and the view model is told that the video ad failed.
                    if (interstitialAdLoaders.isEmpty()) {
                        binding.root.removeView(anchorView)
                        showToast(getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
                        viewModel.onVideoAdError()
                    } else {
                        // Always starts from the first loader. A failure then moves on through
                        // renderFailedAd.
                        interstitialIndex = 0
                        interstitialAdLoaders[interstitialIndex].requestAd()
                    }
                }
                is LuckyBoxActivityViewModel.ViewState.AfterAttendance -> {
                    showAfterAttendLayout(viewState.detail, viewState.coviAd, viewState.cpcAd)
                }
                is LuckyBoxActivityViewModel.ViewState.ShowConsecutiveReward -> {
                    // When revivalText is present it is toasted first, and the dialog opens only
                    // after the toast's hide animation ends. Without it the dialog opens at once.
                    viewState.luckyBoxDetail.revivalText?.let { revivalText ->
                        showToast(revivalText) {
                            showConsecutiveRewardDetail(this@LuckyBoxActivity, viewState)
                        }
                    } ?: showConsecutiveRewardDialog(viewState.luckyBoxDetail)
                }
            }
        }
        // null means there is no pending message. An empty message falls back to the default
        // revival success text. onShowToast is called after every message that is shown.
        viewModel.revivalToastMessage.observe(this) { message ->
            if (message == null) {
                return@observe
            }
            if (message.isEmpty()) {
                showToast(getString(R.string.zenvitec_feed_lucky_box_revival_success_toast))
            } else {
                showToast(message)
            }
            viewModel.onShowToast()
        }
        viewModel.totalReward.observe(this) { totalPoints ->
            binding.toBenefitHubBannerText.text = getString(R.string.zenvitec_feed_lucky_box_total_reward, totalPoints)
        }
        // This check runs after all observers are registered. finish() does not stop onCreate, but
        // the activity then closes.
        if (!BuzzBannerWrapper.isIntegrated()) {
            BuzzLog.w(TAG, "Finish LuckyBox: BuzzBanner is NOT integrated.")
            finish()
        }
    }

    /**
     * The receiver and the tooltips are released even when onCreate bailed out early. The banner
     * and loader teardown needs the binding, so it is skipped when the binding was never inflated.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterDuplicateReceiver()

        revivalTooltip.dismiss()
        tutorialTooltip.dismiss()
        if (_binding == null) return
        binding.buzzBannerViewWrapper.onDestroy()
        binding.buzzBannerH100ViewWrapper.onDestroy()
        interstitialAdLoaders.forEach { it.onDestroy() }
        _binding = null
    }

    /**
     * Forwards pause to both banner wrappers and to every interstitial loader.
     */
    override fun onPause() {
        super.onPause()
        binding.buzzBannerViewWrapper.onPause()
        binding.buzzBannerH100ViewWrapper.onPause()
        interstitialAdLoaders.forEach { it.onPause() }
    }

    override fun onResume() {
        super.onResume()
        // If the activity comes back while still waiting for an interstitial, a coroutine started
        // here gives the ad one second before the request is abandoned (see
        // showInterstitialVideoAdOnResume). whenStarted runs the block only while the activity is
        // at least started.
        if (viewModel.viewState.value is LuckyBoxActivityViewModel.ViewState.ShowInterstitialVideoAd) {
            lifecycleScope.launch {
                whenStarted {
                    showInterstitialVideoAdOnResume(this@LuckyBoxActivity)
                }
            }
        }
        interstitialAdLoaders.forEach { it.onResume() }
        binding.buzzBannerViewWrapper.onResume()
        binding.buzzBannerH100ViewWrapper.onResume()
    }

    /**
     * setPackage keeps the broadcast inside this app. The extra carries this instance's hashCode,
     * so a receiver can tell which instance sent it.
     */
    private fun sendFinishDuplicateBroadcast() {
        val intent = Intent("FINISH_DUPLICATE_ACTIVITY_ACTION")
        intent.putExtra("BROADCASTING_ACTIVITY_HASH_KEY", hashCode()).setPackage(packageName)
        sendBroadcast(intent)
    }

    /**
     * Shows a full-screen dialog that cannot be cancelled, with a confetti animation, a coin icon,
     * the reward amount and a title, each image falling back to a bundled resource.
     * awaitConsecutiveRewardDialog closes it three seconds later and tells the view model.
     */
    private fun showConsecutiveRewardDialog(luckyBoxDetail: LuckyBoxDetail) {
        val consecutiveRewardDialog = Dialog(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }

        consecutiveRewardDialog.window?.setBackgroundDrawableResource(R.color.zenvitec_benefit_hub_dimmed_background)
        val dialogBinding = ZenvitecFeedLuckyBoxConsecutiveRewardDialogBinding.inflate(consecutiveRewardDialog.layoutInflater)
        dialogBinding.lottieAnimationView.setUrl(luckyBoxDetail.consecutiveParticipateEffect, R.raw.zenvitec_feed_lucky_box_confetti)
        dialogBinding.coinIcon.setUrl(luckyBoxDetail.consecutiveParticipateIconUrl, R.drawable.zenvitec_icon_base_reward_coin)
        dialogBinding.rewardAmount.text = getString(R.string.zenvitec_feed_lucky_box_consecutive_reward_amount, luckyBoxDetail.consecutiveRewardAmount)
        dialogBinding.title.text = luckyBoxDetail.consecutiveRewardText
        consecutiveRewardDialog.setContentView(dialogBinding.root)

        // The window's current attributes are copied first, and then only the size and the window
        // animation style are overridden.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(consecutiveRewardDialog.window?.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.windowAnimations = R.style.zenvitec_feed_dialog_transition
        consecutiveRewardDialog.window?.attributes = layoutParams

        consecutiveRewardDialog.show()
        // The dialog window is released with the activity if it is destroyed while still open.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                consecutiveRewardDialog.dismiss()
            }
        })

        // lifecycleScope cancels this coroutine on destroy. If the activity dies within the three
        // seconds, onConsecutiveRewardComplete is not called, and the lifecycle observer above
        // dismisses the dialog instead.
        lifecycleScope.launch {
            awaitConsecutiveRewardDialog(consecutiveRewardDialog, this@LuckyBoxActivity)
        }
    }

    /**
     * First step of the revival tutorial. It puts up the overlay (a tap on it opens the second
     * step), renders the loaded layout without a cpc ad, shows the revival count card and builds
     * the tooltip as a LinearLayout holding a CardView with text.
     */
    private fun showRevivalTooltipLayout(luckyBoxDetail: LuckyBoxDetail, ad: NativeAd?) {
        anchorView.setOnClickListener { onRevivalTooltipClick(it) }
        binding.root.removeView(anchorView)
        binding.root.addView(anchorView)

        renderLoaded(luckyBoxDetail, ad, null)
        binding.revivalStatusCardView.isVisible = true
        val revivalStatus = luckyBoxDetail.revivableCount
        binding.revivalStatus.text = getString(R.string.zenvitec_feed_lucky_box_revival_status, revivalStatus)
        revivalTooltip.apply {
            contentView = LinearLayout(this@LuckyBoxActivity).apply {
                addView(CardView(this@LuckyBoxActivity).apply {
                    radius = 8.toPxFloat(this@LuckyBoxActivity)
                    cardElevation = 4.toPxFloat(this@LuckyBoxActivity)
                    setCardBackgroundColor(ContextCompat.getColor(this@LuckyBoxActivity, R.color.zenvitec_benefit_hub_background_default))
                    addView(TextView(this@LuckyBoxActivity).apply {
                        text = context.getString(R.string.zenvitec_feed_lucky_box_revival_tooltip_1)
                        elevation = 16.toPxFloat(this@LuckyBoxActivity)
                        setPadding(
                            8.toPxInt(this@LuckyBoxActivity),
                            8.toPxInt(this@LuckyBoxActivity),
                            8.toPxInt(this@LuckyBoxActivity),
                            8.toPxInt(this@LuckyBoxActivity),
                        )
                    })
                }, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // A 4dp margin around the card leaves room for its 4dp elevation shadow inside
                    // the popup.
                    val margin = 4.toPxInt(this@LuckyBoxActivity)
                    setMargins(margin, margin, margin, margin)
                })
            }
        }
        try {
            // The popup is shown in a posted runnable, so the progress view has been laid out and
            // its skipped-day x offset is known when showAsDropDown runs.
            binding.luckyBoxProgressView.post { showRevivalTooltipAsDropDown() }
        } catch (e: WindowManager.BadTokenException) {
            revivalTooltip.dismiss()
            binding.root.removeView(anchorView)
            viewModel.onViewStateError()
        }
    }

    /**
     * After attending, the progress view gets the new states, the reward description slides up
     * 10dp over 100 ms and the attend button is hidden. One second later renderAfterAttend swaps
     * the layouts.
     */
    private fun showAfterAttendLayout(luckyBoxDetail: LuckyBoxDetail, coviAd: NativeAd?, cpcAd: NativeAd?) {
        binding.loadingView.isVisible = false
        binding.luckyBoxProgressView.setConsecutiveUrl(luckyBoxDetail.progressConsecutiveRewardIconUrl)
        binding.luckyBoxProgressView.setParticipateUrl(luckyBoxDetail.progressParticipatedIconUrl)
        binding.luckyBoxProgressView.setRevivalUrl(luckyBoxDetail.progressRevivalIconUrl)
        binding.luckyBoxProgressView.setStates(luckyBoxDetail.states)

        val animationFromBottom: Animation = TranslateAnimation(0f, 0f, 10.toPxFloat(this), 0f).apply {
            duration = 100
            fillAfter = true
        }
        // Uses dailyRewardText when it is non-empty; otherwise the default text is formatted with
        // dailyRewardAmount.
        binding.rewardedPointDescription.text = if (luckyBoxDetail.dailyRewardText.isNullOrEmpty().not())
            luckyBoxDetail.dailyRewardText
        else
            getString(R.string.zenvitec_feed_lucky_box_rewarded_point_description, luckyBoxDetail.dailyRewardAmount)
        binding.animatingRewardLayout.isVisible = true
        binding.animatingRewardLayout.startAnimation(animationFromBottom)
        binding.attendButton.isInvisible = true

        // The coroutine belongs to lifecycleScope, so if the activity is destroyed during the
        // one-second pause, renderAfterAttend never runs.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) { prepareAfterAttend() }
            withContext(Dispatchers.Main) {
                renderAfterAttend(this@LuckyBoxActivity, luckyBoxDetail, cpcAd, coviAd)
            }
        }
    }

    private fun showRevivalTooltipAsDropDown() {
        // The x offset comes from the progress view's first skipped day, which puts the tooltip
        // under that day and not at the view's left edge.
        revivalTooltip.showAsDropDown(binding.luckyBoxProgressView, binding.luckyBoxProgressView.luckyBoxProgressView.getFirstSkippedDayXOffset(), 0)
    }

    /**
     * The back button, the hub banner and the hub banner button each only finish this activity.
     */
    private fun finishOnClick(view: View) {
        finish()
    }

    private fun showErrorMessage(errorType: LuckyBoxActivityViewModel.ViewState.ErrorType) {
        binding.loadingView.isVisible = false
        // A network error gets the network message; a server error gets the generic try-again
        // message.
        val errorMessage = when (errorType) {
            is LuckyBoxActivityViewModel.ViewState.ErrorType.NetworkError -> getString(R.string.zenvitec_feed_lucky_box_error_message_network)
            is LuckyBoxActivityViewModel.ViewState.ErrorType.ServerError -> getString(R.string.zenvitec_feed_lucky_box_error_message_try_again)
        }
        showToast(errorMessage)
    }

    /**
     * Plays the show animation, and when it ends plays the hide animation. After the hide
     * animation the toast layout becomes GONE and onFinished, if given, runs.
     */
    private fun showToast(message: String, onFinished: (() -> Unit)? = null) {
        binding.toastLayout.toastText.text = message
        toastShowAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.toastLayout.root.isVisible = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                toastHideAnimation.setAnimationListener(toastHideAnimationListener(this@LuckyBoxActivity, onFinished))
                binding.toastLayout.root.startAnimation(toastHideAnimation)
            }
        })
        // The toast stays invisible until onAnimationStart makes it visible, so it is not drawn
        // before the show animation begins.
        binding.toastLayout.root.isInvisible = true
        binding.toastLayout.root.startAnimation(toastShowAnimation)
    }

    private fun bindBonusAd(ad: NativeAd?) {
        // Binds only while the container is empty and an ad is present. Later Loaded states
        // therefore keep the first bonus ad that was bound.
        if ((binding.nativeAdView.childCount <= 0) && ad != null) {
            val nativeAdViewAdapter = DefaultBenefitHubAdViewAdapter()
            val adView: View = nativeAdViewAdapter.onCreateView(this, binding.nativeAdView)
            ad.apply {
                // Removing the listener before adding it keeps repeated binds from registering it
                // twice.
                removeNativeAdEventListener(bonusAdListener)
                addNativeAdEventListener(bonusAdListener)
            }
            nativeAdViewAdapter.onBindView(ad)
            binding.nativeAdView.addView(adView)
            binding.nativeAdContainerView.isVisible = true
        }
    }

    /**
     * Uses the server's banner text, or the default description when that text is empty. The
     * binder makes both the whole banner and the CTA view clickable for the cpc ad.
     */
    private fun bindCpcAd(cpcAd: NativeAd, luckyBoxDetail: LuckyBoxDetail) {
        binding.additionalRewardAdBannerDescription.text =
            luckyBoxDetail.bonusRewardBannerText.ifEmpty {
                getString(R.string.zenvitec_feed_lucky_box_additional_reward_description)
            }
        binding.additionalRewardAdBannerIcon.setUrl(luckyBoxDetail.bonusRewardBannerIconUrl, R.drawable.zenvitec_icon_base_reward_coin)

        cpcAd.apply {
            removeNativeAdEventListener(cpcAdListener)
            addNativeAdEventListener(cpcAdListener)
        }
        NativeAdViewBinder.Builder(binding.cpcAdView, binding.cpcMediaView)
            .addClickableView(binding.cpcAdBannerView)
            .ctaView(binding.cpcAdCtaView)
            .build()
            .bind(cpcAd)
    }

    private fun finishOnBannerClick(view: View) {
        finish()
    }

    private fun finishOnHubClick(view: View) {
        finish()
    }

    /**
     * Joins the lines with newlines and puts a 10dp BulletSpan on each line. Example: ["ab",
     * "cde"] becomes "ab\ncde" with spans [0,2) and [3,6); index grows by length + 1 to skip the
     * newline. An empty list gives empty text.
     */
    private fun bindNotice(notice: List<String>) {
        val rawNoticeString = notice.joinToString(separator = "\n")
        val span = SpannableStringBuilder(rawNoticeString)
        var index = 0
        notice.forEach {
            span.setSpan(BulletSpan(10.toPxInt(this)), index, index + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            index += it.length + 1
        }
        binding.luckyBoxNoticeContent.text = span
        binding.inquiryButton.setOnClickListener { onInquiryClick(it) }
        binding.privacyPolicyLink.setOnClickListener { onPrivacyPolicyClick(it) }
    }

    private fun onInquiryClick(view: View) {
        viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxInquiryClick_InquiryClick()
        // The inquiry page opens for the view model's unit id, after the click has been tracked.
        InquiryManager.showInquiryPage(this, viewModel.luckyBoxUnitId)
    }

    private fun onPrivacyPolicyClick(view: View) {
        // The privacy policy URL comes from a string resource and opens in the library's in-app
        // browser.
        val privacyPolicyUrl = getString(com.zenvitec.buzzad.benefit.base.R.string.buzz_base_privacy_policy_bottom_sheet_url)
        BuzzAdBrowser.getInstance(this).open(privacyPolicyUrl)
    }

    /**
     * The overlay stays in place; showRevivalTutorial only replaces its click listener with the
     * one that ends the tutorial.
     */
    private fun onRevivalTooltipClick(view: View) {
        revivalTooltip.dismiss()
        showRevivalTutorial()
    }

    /**
     * Builds a config from the size and placement id. Its listener makes the wrapper VISIBLE when
     * an ad loads and GONE when loading fails. The wrapper is resumed right away, just as onResume
     * does for both banners.
     */
    private fun bindBannerView(placementId: String, bannerViewWrapper: BuzzBannerViewWrapper, bannerSize: BuzzBannerWrapper.BannerSize) {
        val config = BuzzBannerConfig.Builder()
            .bannerSize(bannerSize)
            .placementId(placementId)
            .build()

        bannerViewWrapper.apply {
            setBuzzBannerViewListener(buzzBannerViewListener(bannerViewWrapper))
            setBuzzBannerConfig(config)
            onResume()
        }
    }

    /**
     * Draws a loaded lucky box. It adds the horizontal feed fragment once, shows the content,
     * fills the progress view, notice, bonus ad and hub banner, picks the rewarded or
     * before-attend layout, sets up the revival controls and the banners, and creates the
     * interstitial loaders the first time.
     */
    private fun renderLoaded(luckyBoxDetail: LuckyBoxDetail, ad: NativeAd?, cpcAd: NativeAd?) {
        if (supportFragmentManager.findFragmentByTag(HORIZONTAL_FEED_FRAGMENT_TAG) == null) {
            val fragment = LuckyBoxHorizontalFeedFragment.getInstance(
                luckyBoxFeedConfig,
                luckyBoxDetail.horizontalFeeds,
            )
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.horizontalFeedFragmentContainer, fragment, HORIZONTAL_FEED_FRAGMENT_TAG)
                commit()
            }
        }
        binding.benefitHubErrorView.root.isVisible = false
        binding.benefitHubErrorView.buttonLoadingView.isVisible = false
        binding.loadingView.isVisible = false
        binding.contentView.isVisible = true
        binding.luckyBoxProgressView.luckyBoxProgressView.stopLoadingAnimation()
        binding.luckyBoxProgressView.setConsecutiveUrl(luckyBoxDetail.progressConsecutiveRewardIconUrl)
        binding.luckyBoxProgressView.setParticipateUrl(luckyBoxDetail.progressParticipatedIconUrl)
        binding.luckyBoxProgressView.setRevivalUrl(luckyBoxDetail.progressRevivalIconUrl)
        binding.luckyBoxProgressView.setStates(luckyBoxDetail.states)
        binding.luckyBoxTitle.text = luckyBoxDetail.title

        bindNotice(luckyBoxDetail.notice)
        bindBonusAd(ad)
        bindHubEntryBanner(luckyBoxDetail)

        // Same 1-based lookup as in the observer: a REWARDED box for today shows the opened-box
        // state, and any other state shows the attend layout.
        if (luckyBoxDetail.states[luckyBoxDetail.today - 1] == LuckyBoxState.REWARDED) {
            showRewardedState(cpcAd, luckyBoxDetail)
        } else {
            showBeforeAttendLayout(luckyBoxDetail)
        }

        // The revival card appears here only once the tutorial has been seen; during the tutorial,
        // showRevivalTooltipLayout shows it. The count text is refreshed every time either way.
        if (luckyBoxDetail.hasShownTutorial) {
            binding.revivalStatusCardView.isVisible = true
        }
        val revivalStatus = luckyBoxDetail.revivableCount
        binding.revivalStatus.text = getString(R.string.zenvitec_feed_lucky_box_revival_status, revivalStatus)

        binding.luckyBoxProgressView.luckyBoxProgressView.setSkippedDayClickListener(object : LuckyBoxProgressView.SkippedDayClickListener {
            // Tapping a skipped day tracks the click, asks the view model to revive that day,
            // starts the loading animation on that day and refreshes the progress view.
            override fun onClickSkippedDay(day: Int) {
                viewModel.luckyBoxBiEventTracker.sendEvent_LuckyBoxRevivalClick_RevivalClick()
                viewModel.requestRevival(day)
                binding.luckyBoxProgressView.luckyBoxProgressView.startLoadingAnimation(day)
                binding.luckyBoxProgressView.updateState()
            }

            override fun onShownRevivalIcon() {
                revivalShown = true
            }
        })

        bindBannerView(luckyBoxDetail.bannerW320XH50PlacementId, binding.buzzBannerViewWrapper, BuzzBannerWrapper.BannerSize.W320XH50)
        bindBannerView(luckyBoxDetail.bannerW320XH100PlacementId, binding.buzzBannerH100ViewWrapper, BuzzBannerWrapper.BannerSize.W320XH100)

        // Loaders are created only on the first Loaded render. Later renders keep the existing
        // loaders even if their placement ids differ.
        if (interstitialAdLoaders.isEmpty()) {
            luckyBoxDetail.prioritizedInterstitialAdPlacementIds.forEach {
                interstitialAdLoaders.add(
                    BuzzBannerInterstitialAdLoaderWrapper(
                        this,
                        it,
                        object : BuzzBannerInterstitialListener {
                            override fun onLoaded(executor: BuzzBannerInterstitialExecutorWrapper, adType: BuzzBannerInterstitialAdTypeWrapper) {
                                // Loaded and failed results are handed to coroutines that wait
                                // until the activity is resumed, so an ad is never shown, and a
                                // failure never handled, while the activity is in the background.
                                lifecycleScope.launch { onInterstitialLoaded(this@LuckyBoxActivity, executor) }
                            }

                            override fun onFailed(error: AdError) {
                                lifecycleScope.launch { onInterstitialFailed(this@LuckyBoxActivity, error) }
                            }

                            override fun onOpened() {
                                // Once the interstitial is on screen, the overlay is no longer
                                // needed to block taps.
                                binding.root.removeView(anchorView)
                            }

                            override fun onClicked() {
                            }

                            override fun onClosed(completed: Boolean) {
                                lifecycleScope.launch { onInterstitialClosed(this@LuckyBoxActivity) }
                            }
                        },
                    ),
                )
            }
        }
    }

    /**
     * Disables both attend entry points before the request goes out, so a second tap cannot send
     * another request. The content then scrolls to the top.
     */
    private fun onAttendClick(view: View) {
        binding.giftBoxLottieView.isEnabled = false
        binding.attendButton.isEnabled = false
        binding.contentView.smoothScrollTo(0, 0)
        viewModel.requestAttend()
    }

    /**
     * Same handling as onAttendClick, for a tap on the gift box animation.
     */
    private fun onGiftBoxClick(view: View) {
        binding.giftBoxLottieView.isEnabled = false
        binding.attendButton.isEnabled = false
        binding.contentView.smoothScrollTo(0, 0)
        viewModel.requestAttend()
    }

    /**
     * Re-enables both entry points and restores the button text, using the default when preCtaText
     * is empty. It also hides the button spinner and the cpc ad view, since a cpc ad appears only
     * after attendance.
     */
    private fun showBeforeAttendLayout(luckyBoxDetail: LuckyBoxDetail) {
        binding.beforeAttendLayout.isVisible = true
        binding.giftBoxLottieView.setUrl(luckyBoxDetail.preBannerImageUrl, R.raw.zenvitec_feed_lucky_box_gift_box)
        binding.giftBoxLottieView.isEnabled = true
        binding.attendButton.isEnabled = true
        binding.attendButton.setOnClickListener { onAttendClick(it) }
        binding.giftBoxLottieView.setOnClickListener { onGiftBoxClick(it) }
        binding.cpcAdView.isVisible = false
        binding.attendButtonText.text = luckyBoxDetail.preCtaText.ifEmpty {
            getString(R.string.zenvitec_feed_lucky_box_attend_button)
        }
        binding.attendButtonText.isInvisible = false
        binding.attendButtonLoadingView.isVisible = false
    }

    /**
     * The opened-box image falls back to a bundled drawable. A cpc ad is bound when present;
     * otherwise its view is hidden.
     */
    private fun showRewardedState(cpcAd: NativeAd?, luckyBoxDetail: LuckyBoxDetail) {
        binding.afterAttendLayout.isVisible = true
        binding.openedGiftBox.setUrl(luckyBoxDetail.postBannerImageUrl, R.drawable.zenvitec_ic_open_present)
        if (cpcAd != null) {
            bindCpcAd(cpcAd, luckyBoxDetail)
        } else {
            binding.cpcAdView.isVisible = false
        }
        binding.todayRewardedPointDescription.text = luckyBoxDetail.postCtaText.ifEmpty {
            getString(R.string.zenvitec_feed_lucky_box_today_rewarded)
        }
    }

    /**
     * Both the hub banner and its button finish this activity. The texts and icons fall back to
     * bundled defaults when empty.
     */
    private fun bindHubEntryBanner(luckyBoxDetail: LuckyBoxDetail) {
        binding.toBenefitHubBannerDescription.text = luckyBoxDetail.hubEntryBannerText.ifEmpty {
            getString(R.string.zenvitec_feed_lucky_box_navigate_to_benefit_hub_description)
        }
        binding.toBenefitHubBannerIcon.setUrl(luckyBoxDetail.hubEntryBannerIconUrl, R.drawable.zenvitec_icon_base_reward_coin)
        binding.toBenefitHubBanner.setOnClickListener { finishOnHubClick(it) }
        binding.toBenefitHubBannerButton.setOnClickListener { finishOnBannerClick(it) }
    }

    private fun showRevivalTooltipAnchored() {
        // The tutorial tooltip drops 4dp below the revival status card.
        tutorialTooltip.showAsDropDown(binding.revivalStatusCardView, 0, 4.toPxInt(this))
    }

    /**
     * Second tutorial step. A tap on the overlay now ends the tutorial; the tooltip uses the same
     * card layout as the first step with the second text.
     */
    private fun showRevivalTutorial() {
        anchorView.setOnClickListener { onTutorialDismissClick(it) }
        tutorialTooltip.apply {
            contentView = LinearLayout(this@LuckyBoxActivity).apply {
                addView(CardView(this@LuckyBoxActivity).apply {
                    radius = 8.toPxFloat(this@LuckyBoxActivity)
                    cardElevation = 4.toPxFloat(this@LuckyBoxActivity)
                    setCardBackgroundColor(ContextCompat.getColor(this@LuckyBoxActivity, R.color.zenvitec_benefit_hub_background_default))
                    addView(TextView(this@LuckyBoxActivity).apply {
                        text = context.getString(R.string.zenvitec_feed_lucky_box_revival_tooltip_2)
                        elevation = 16.toPxFloat(this@LuckyBoxActivity)
                        setPadding(
                            8.toPxInt(this@LuckyBoxActivity),
                            8.toPxInt(this@LuckyBoxActivity),
                            8.toPxInt(this@LuckyBoxActivity),
                            8.toPxInt(this@LuckyBoxActivity),
                        )
                    })
                }, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    val margin = 4.toPxInt(this@LuckyBoxActivity)
                    setMargins(margin, margin, margin, margin)
                })
            }
        }
        try {
            // Posted so the popup is shown after the card has been laid out.
            binding.revivalStatusCardView.post { showRevivalTooltipAnchored() }
        } catch (e: WindowManager.BadTokenException) {
            tutorialTooltip.dismiss()
            binding.root.removeView(anchorView)
            viewModel.onViewStateError()
        }
    }

    /**
     * Ends the tutorial: the overlay and tooltip go away, and the view model is told the tutorial
     * is complete.
     */
    private fun onTutorialDismissClick(view: View) {
        binding.root.removeView(anchorView)
        tutorialTooltip.dismiss()
        viewModel.onRevivalTutorialComplete()
    }

    /**
     * Full-screen error for when nothing has loaded yet. It resets the retry button from its
     * spinner state and takes the title and description from the theme, whatever the error type.
     */
    private fun showBenefitHubError(errorType: LuckyBoxActivityViewModel.ViewState.ErrorType) {
        binding.benefitHubErrorView.root.isVisible = true
        binding.benefitHubErrorView.buttonLoadingView.isVisible = false
        binding.benefitHubErrorView.buttonTextView.isVisible = true
        binding.benefitHubErrorView.button.isEnabled = true
        binding.loadingView.isVisible = false

        binding.benefitHubErrorView.image.isVisible = false
        binding.benefitHubErrorView.title.text = getString(benefitHubTheme.serverErrorTitle)
        binding.benefitHubErrorView.description.text = getString(benefitHubTheme.serverErrorDescription)
        binding.benefitHubErrorView.buttonTextView.text = getString(R.string.zenvitec_feed_benefit_hub_network_error_button)
        binding.benefitHubErrorView.button.setOnClickListener { onErrorRetryClick(it) }
    }

    private fun unregisterDuplicateReceiver() {
        // Does nothing when no receiver is held. Clearing the field keeps a second call from
        // unregistering again.
        if (finishDuplicateReceiver != null) {
            unregisterReceiver(finishDuplicateReceiver)
            finishDuplicateReceiver = null
        }
    }

    /**
     * Asks for the detail again and disables the button. The Loading state that follows shows the
     * spinner on it.
     */
    private fun onErrorRetryClick(view: View) {
        viewModel.loadDetail()
        binding.benefitHubErrorView.button.isClickable = false
    }

    private fun registerDuplicateReceiver() {
        finishDuplicateReceiver = FinishDuplicateActivityBroadcastReceiver(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("FINISH_DUPLICATE_ACTIVITY_ACTION")
        // From API 34, receivers registered at runtime must state whether they are exported. This
        // one is not exported, because the action is only sent within the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(finishDuplicateReceiver, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishDuplicateReceiver, intentFilter)
        }
    }

    /**
     * Returns false when no component exists for the config, which makes onCreate throw and
     * finish. On success it also loads the theme for the config's unit id.
     */
    private fun injectDependencies(config: FeedConfig): Boolean {
        val component = FeedUnitComponent.get(config)
        return if (component == null) {
            false
        } else {
            component.inject(this)
            benefitHubTheme = FeedThemeManager.get(config.unitId)
            true
        }
    }

    /**
     * Shows the upper video ad with autoplay. When the video ends or fails, the upper ad view is
     * hidden and the content view animates the change.
     */
    private fun bindCoviVideoAd(videoAd: NativeAd) {
        binding.coviView.isVisible = true
        binding.coviView.isAutoPlayEnabled = true
        binding.coviView.setVideoEventListener(object : VideoEventListener {
            override fun onLanding() {
            }

            override fun onVideoStarted() {
            }

            override fun onVideoEnded() {
                binding.upperVideoAdView.isVisible = false
                TransitionManager.beginDelayedTransition(binding.contentView, AutoTransition())
            }

            override fun onError(videoErrorStatus: VideoErrorStatus, errorMessage: String?) {
                BuzzLog.e(TAG, "Covi video ad error: $videoErrorStatus, $errorMessage")
                binding.upperVideoAdView.isVisible = false
                TransitionManager.beginDelayedTransition(binding.contentView, AutoTransition())
            }

            override fun onResume() {
            }

            override fun onPause() {
            }

            override fun onReplay() {
            }
        })
        binding.upperVideoAdView.invalidate()

        NativeAdViewBinder.Builder(binding.upperVideoAdView, binding.coviView)
            .build()
            .bind(videoAd)
    }

    // The members below were lifted out of this class into small files; they are joined back here.

    /**
     * Swaps the before-attend layout for the after-attend one. The cpc ad view is revealed later by
     * the dismiss animation's listener.
     */
    private fun renderAfterAttend(
        activity: LuckyBoxActivity,
        detail: LuckyBoxDetail,
        cpcAd: NativeAd?,
        nextAd: NativeAd?
    ) {
        // Shrinks the reward layout to nothing on both axes, pivoting on its horizontal center and
        // top edge, over 100 ms. Its listener then finishes the swap.
        val dismissAnimation =
            ScaleAnimation(
                1f,
                0f,
                1f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0f,
            )
                .apply {
                    duration = 100
                    fillAfter = true
                    setAnimationListener(
                        dismissAnimationListener(activity, cpcAd, nextAd)
                    )
                }
        // A 100 ms fade-in for the after-attend layout. fillAfter keeps it fully opaque
        // afterwards.
        val showAnimation =
            AlphaAnimation(0f, 1f)
                .apply {
                    duration = 100
                    fillAfter = true
                }
        with(activity.binding) {
            // INVISIBLE, not GONE, keeps the before-attend layout's space until the dismiss
            // animation ends, so the content does not jump mid-animation.
            beforeAttendLayout.visibility = View.INVISIBLE
            afterAttendLayout.startAnimation(showAnimation)
            afterAttendLayout.visibility = View.VISIBLE
            todayRewardedPointDescription.text =
                detail.postCtaText.takeIf { it.isNotEmpty() }
                    ?: activity.getString(R.string.zenvitec_feed_lucky_box_today_rewarded)
            if (cpcAd != null) {
                // The cpc ad is bound while its view is invisible; dismissAnimationListener shows
                // it when the reward layout has collapsed.
                cpcAdView.visibility = View.INVISIBLE
                activity.bindCpcAd(cpcAd, detail)
            }
            animatingRewardLayout.startAnimation(dismissAnimation)
        }
    }

    /**
     * Runs after the reward layout has collapsed. It removes the reward, button and before-attend
     * views from layout, shows a cpc ad if one was bound, animates the change, reports that
     * attendance is complete and then binds the covi video ad if one was given.
     */
    private fun dismissAnimationListener(
        activity: LuckyBoxActivity,
        cpcAd: NativeAd?,
        nextAd: NativeAd?,
    ) = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            with(activity.binding) {
                animatingRewardLayout.visibility = View.GONE
                attendButton.visibility = View.GONE
                beforeAttendLayout.visibility = View.GONE
                if (cpcAd != null) {
                    cpcAdView.visibility = View.VISIBLE
                }
            }
            // Animate the layout change of the content view
            TransitionManager.beginDelayedTransition(activity.binding.contentView, AutoTransition())
            activity.viewModel.onAttendanceComplete()
            if (nextAd != null) {
                activity.bindCoviVideoAd(nextAd)
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Each listener belongs to one wrapper and only toggles that wrapper's visibility according to
     * the load result.
     */
    private fun buzzBannerViewListener(
        bannerView: BuzzBannerViewWrapper
    ) = object : BuzzBannerViewListener {
        override fun onFailed(adError: com.zenvitec.buzzsdkmediator.buzzbanner.AdError) {
            bannerView.visibility = View.GONE
        }

        override fun onLoaded() {
            bannerView.visibility = View.VISIBLE
        }

        override fun onClicked() {
        }
    }

    /**
     * The one-second pause between the reward slide-in and the layout swap.
     */
    private suspend fun prepareAfterAttend() {
        delay(1_000)
    }

    /**
     * Keeps the dialog open for three seconds, then closes it on the main thread and tells the
     * view model the consecutive reward step is done.
     */
    private suspend fun awaitConsecutiveRewardDialog(dialog: Dialog, activity: LuckyBoxActivity) {
        withContext(Dispatchers.IO) {
            // The consecutive reward dialog stays open for this time before it is dismissed.
            delay(3_000)
        }
        withContext(Dispatchers.Main) {
            dialog.dismiss()
            activity.viewModel.onConsecutiveRewardComplete()
        }
    }

    /**
     * Walks through the loaders in order. Example with 3 loaders: a failure at index 0 moves to 1
     * and requests again; a failure at index 2 fails the check 3 > 3, so the index resets to 0,
     * the overlay is removed and the error goes to the view model.
     */
    private fun renderFailedAd(activity: LuckyBoxActivity, error: AdError) {
        // Try the next interstitial loader before giving up
        if (activity.interstitialAdLoaders.size > activity.interstitialIndex + 1) {
            activity.interstitialIndex++
            activity.interstitialAdLoaders[activity.interstitialIndex].requestAd()
            return
        }
        activity.interstitialIndex = 0
        // The overlay comes off before the toast so the screen accepts taps again.
        activity.binding.root.removeView(activity.anchorView)
        // 1000: network error
        if (error.errorCode == 1000) {
            activity.showToast(activity.getString(R.string.zenvitec_feed_lucky_box_error_message_network))
        } else {
            activity.showToast(activity.getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
        }
        activity.viewModel.onVideoAdError()
    }

    /**
     * withResumed waits until the activity is resumed, then tells the view model the ad closed and
     * resets the loader index for the next request.
     */
    private suspend fun onInterstitialClosed(activity: LuckyBoxActivity) = activity.withResumed {
        activity.viewModel.closeVideoAd()
        activity.interstitialIndex = 0
    }

    /**
     * Failures are handled only once the activity is resumed, so any toast appears on screen.
     */
    private suspend fun onInterstitialFailed(activity: LuckyBoxActivity, adError: AdError) = activity.whenResumed {
        renderFailedAd(activity, adError)
    }

    /**
     * Shows a loaded interstitial only once the activity is resumed.
     */
    private suspend fun onInterstitialLoaded(activity: LuckyBoxActivity, wrapper: BuzzBannerInterstitialExecutorWrapper) = activity.whenResumed {
        wrapper.show()
    }

    private fun showConsecutiveRewardDetail(
        activity: LuckyBoxActivity,
        state: LuckyBoxActivityViewModel.ViewState,
    ) {
        // The cast throws ClassCastException unless state is ViewState.ShowConsecutiveReward, so
        // only call this with that state.
        activity.showConsecutiveRewardDialog((state as LuckyBoxActivityViewModel.ViewState.ShowConsecutiveReward).luckyBoxDetail)
    }

    /**
     * When the hide animation ends, the toast layout becomes GONE and the optional callback runs.
     * showConsecutiveRewardDetail is chained through this callback.
     */
    private fun toastHideAnimationListener(
        activity: LuckyBoxActivity,
        onEnd: (() -> Unit)?
    ) = object : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            activity.binding.toastLayout.root.visibility = View.GONE
            onEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}
    }

    /**
     * Called from onResume. If the state is still ShowInterstitialVideoAd after one second, no ad
     * has opened, so the overlay is removed, the try-again toast appears and the view model is
     * told the video ad failed.
     */
    private suspend fun showInterstitialVideoAdOnResume(activity: LuckyBoxActivity) {
        delay(1_000)
        if (activity.viewModel.viewState.value is LuckyBoxActivityViewModel.ViewState.ShowInterstitialVideoAd) {
            activity.binding.root.removeView(activity.anchorView)
            activity.showToast(activity.getString(R.string.zenvitec_feed_lucky_box_error_message_try_again))
            activity.viewModel.onVideoAdError()
        }
    }
}
