/*
 * An activity that shows one interstitial ad for a unit id and reports through its activity result
 * how the user left it. onCreate reads the unit id, launcher and exit-mode flag from the intent,
 * passes the first two to the presenter and starts loading. The view methods it implements (showAd
 * for either a native ad or an SDK renderer, showError, showLoading, hideLoading) switch which of
 * the ad, error and progress views is visible. Every way of closing is first checked with the
 * presenter's canCloseDialog. The result is RESULT_OK only for the close button or a back press in
 * exit mode, and RESULT_CANCELED otherwise.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.zenvitec.adnadloader.AdnViewBinder
import com.zenvitec.adnadloader.SdkAdClickListener
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedExitInterstitialDialogBinding
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import java.util.Locale

class FeedInterstitialDialog : AppCompatActivity(), FeedInterstitialContract.View {

    companion object {
        /**
         * These keys name the intent extras that onCreate reads. A missing extra falls back to an
         * empty unit id, the global launcher, or exit mode.
         */
        const val KEY_UNIT_ID: String = "com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.unitId"
        const val KEY_LAUNCHER: String =
            "com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.launcher"
        const val KEY_IS_EXIT_AD: String =
            "com.zenvitec.buzzad.benefit.presentation.feed.adninterstitial.FeedInterstitialDialog.isExitAd"
    }

    private lateinit var unitId: String
    private lateinit var launcher: Launcher
    private lateinit var binding: ZenvitecFeedExitInterstitialDialogBinding
    override val interstitialContext: Context
        get() = this
        
    override val interstitialView: View
        get() = binding.container

    /**
     * The presenter is built with this activity as its view before onCreate runs. It only receives
     * the unit id and launcher later, through init in onCreate.
     */
    private val presenter = FeedInterstitialPresenter(this)
    /**
     * This flag is replaced in onCreate by the intent extra, which also defaults to true. It
     * decides which close controls are shown and which result a back press returns.
     */
    private var exitAd = true

    fun canCloseDialog(): Boolean = presenter.canCloseDialog()

    fun isInitialized(): Boolean = presenter.isInitialized()

    /**
     * The first matching rule picks the CTA label. For example, with availableReward 1200,
     * callToAction "Install" and no click or participation, the label is "+1,200 Install".
     * Locale.US fixes the comma grouping.
     */
    private fun updateCtaText(nativeAd: NativeAd) {
        val callToAction: String = nativeAd.ad.callToAction
        val availableReward: Int = nativeAd.availableReward
        val reward: Int = nativeAd.ad.reward
        val participated: Boolean = nativeAd.isParticipated
        val clicked: Boolean = nativeAd.isClicked
        val isActionTypeForClient: Boolean = nativeAd.ad.isActionTypeForClient

        // This rule is checked first, so a clicked client-action ad that has not yet participated
        // shows the participating text even when reward is still available.
        if (clicked && isActionTypeForClient && !participated) {
            binding.ctaTextView.text =
                getString(com.zenvitec.buzzad.benefit.base.R.string.buzz_base_action_ad_participating)
        } else if (reward > 0 && participated) {
            binding.ctaTextView.text =
                getString(com.zenvitec.buzzad.benefit.nativead.R.string.buzz_native_cta_done)
        } else if (availableReward > 0) {
            binding.ctaTextView.text = String.format(
                Locale.US, "+%,d %s", availableReward, callToAction
            )
        } else {
            binding.ctaTextView.text = callToAction
        }
    }

    /**
     * When the presenter refuses, the back press is swallowed and the activity stays open.
     * Otherwise, exit mode returns RESULT_OK and the other mode returns RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (canCloseDialog()) {
            if (exitAd) {
                finishWithReward()
            } else {
                finishWithCancel()
            }
        }
    }

    override fun showAd(nativeAd: NativeAd) {
        val ad = nativeAd.ad
        val mediaView = MediaView(interstitialContext)
        mediaView.setCreative(ad.creative)
        // The old media view is removed before adding the new one, so repeated showAd calls do not
        // stack views in the container.
        binding.mediaViewContainer.removeAllViews()
        binding.mediaViewContainer.addView(mediaView)

        val nativeAdView = binding.nativeAdView
        // Setting NativeAd with NativeAdViewBinder.
        val nativeAdViewBinder: NativeAdViewBinder = NativeAdViewBinder.Builder(nativeAdView, mediaView)
            .titleTextView(binding.titleTextView)
            .descriptionTextView(binding.descriptionTextView)
            .iconImageView(binding.iconView)
            .addClickableView(binding.ctaTextView)
            .build()
        nativeAdViewBinder.bind(nativeAd)

        // The label is set once right after binding. The listener below refreshes it when the ad
        // reports a click or participation, because those change the clicked and participated
        // inputs of updateCtaText.
        updateCtaText(nativeAd)

        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onParticipated(nativeAd: NativeAd) {
                updateCtaText(nativeAd)
            }

            override fun onImpressed(nativeAd: NativeAd) {
            }

            override fun onClicked(nativeAd: NativeAd) {
                updateCtaText(nativeAd)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
            }

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            }
        })

        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showError() {
        binding.mediaImagePlaceHolder.setImageResource(com.zenvitec.buzzad.benefit.presentation.feed.R.drawable.zenvitec_feed_error_creative_state)
        binding.errorLayout.visibility = View.VISIBLE
        binding.adLayout.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * For SDK-rendered ads, the SDK's renderer fills the shared views. Clicks are forwarded to the
     * presenter with the Ad. The CTA gets the bare callToAction without a reward prefix, colored
     * with the global theme's primary color.
     */
    override fun showAd(sdkRenderer: SdkRenderer, ad: Ad) {
        val adnViewBinderBuilder = AdnViewBinder.Builder(
            binding.nativeAdView,
            binding.descriptionTextView,
            binding.mediaViewContainer
        )
            .setProfileIconView(binding.iconView)
            .setProfileNameTextView(binding.titleTextView)
            .setCtaView(binding.ctaViewContainer)
            .setSponsoredLayout(binding.sponsoredLayout)
            .setSdkAdClickListener(object : SdkAdClickListener {
                override fun onAdClicked(view: View) {
                    presenter.onClicked(ad)
                }
            })
        sdkRenderer.render(adnViewBinderBuilder.build(), BuzzImageLoader(this))

        binding.ctaTextView.text = ad.callToAction
        binding.ctaTextView.setTextColor(BuzzAdTheme.Companion.getGlobalTheme().colorPrimary(baseContext))

        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.errorLayout.visibility = View.GONE
        binding.adLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun showLoading() {
        binding.adLayout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZenvitecFeedExitInterstitialDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing unit id becomes an empty string rather than null. The launcher falls back to
        // the one held by the BuzzAdBenefitBase instance, and the result is cast to Launcher.
        unitId = intent.getStringExtra(KEY_UNIT_ID) ?: ""
        launcher = (intent.getSerializableExtra(KEY_LAUNCHER)
            ?: BuzzAdBenefitBase.getInstance().launcher) as Launcher
        exitAd = intent.getBooleanExtra(KEY_IS_EXIT_AD, true)

        bindClickListeners()
        tintProgressBar()

        // Exit mode shows the exit container and hides the close icon; the other mode does the
        // reverse. Each visible control then finishes through the listeners set in
        // bindClickListeners.
        if (exitAd) {
            binding.exitContainer.visibility = View.VISIBLE
            binding.closeIcon.visibility = View.GONE
        } else {
            binding.exitContainer.visibility = View.GONE
            binding.closeIcon.visibility = View.VISIBLE
        }

        // init must come before show, because show immediately asks the presenter to load using
        // the unit id and launcher given here.
        presenter.init(unitId, launcher)
        show()
    }

    override fun onDestroy() {
        // The presenter is told first, before the activity's own teardown in super.onDestroy.
        presenter.onDestroy()
        super.onDestroy()
    }

    /**
     * The progress bar is made visible here. It is hidden again only by hideLoading, showAd or
     * showError.
     */
    fun show() {
        binding.progressBar.visibility = View.VISIBLE
        presenter.load()
    }

    /**
     * Only closeButton returns RESULT_OK; stayButton, a tap on the outer container and closeIcon
     * all return RESULT_CANCELED. Each click does nothing while canCloseDialog is false.
     */
    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener {
            if (canCloseDialog()) {
                finishWithReward()
            }
        }
        binding.stayButton.setOnClickListener {
            if (canCloseDialog()) {
                finishWithCancel()
            }
        }
        binding.container.setOnClickListener {
            if (canCloseDialog()) {
                finishWithCancel()
            }
        }
        binding.closeIcon.setOnClickListener {
            if (canCloseDialog()) {
                finishWithCancel()
            }
        }
    }

    private fun tintProgressBar() {
        binding.progressBar.indeterminateDrawable.setTint(
            ContextCompat.getColor(this, com.zenvitec.buzzresource.R.color.zenvitec_phantombox_gray_darker)
        )
    }

    private fun finishWithReward() {
        // The result is set before finish so that it is the one delivered to the activity that
        // launched this screen.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun finishWithCancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
