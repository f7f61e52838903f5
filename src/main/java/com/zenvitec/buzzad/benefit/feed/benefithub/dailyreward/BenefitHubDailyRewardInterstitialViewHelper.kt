/*
 * Shows the benefit hub's daily reward interstitial, which pairs a preloaded native ad (with price
 * display for shopping products) and a 320x100 banner. When the helper is built it asks the view
 * model for the banner placement id on an IO thread and applies it on the main thread. The
 * subscription is held in the composite disposable passed in. showDailyRewardInterstitial takes
 * the native ad from the view model, binds its views and click handlers, shows the modal with
 * animation and resumes the banner. The background tap, the close button and a back press all go
 * through closeInterstitial, which pauses the banner and notifies the view model, and onDestroy
 * releases the banner.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import android.graphics.Paint
import android.view.View

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.extauth.ExtauthProviderConfig
import com.zenvitec.buzzad.benefit.core.models.Product
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet.BenefitHubPopUpViewHelper
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.lib.BuzzLog

import java.util.Locale

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BenefitHubDailyRewardInterstitialViewHelper(
    private val fragment: BenefitHubFragment,
    private val fragmentCompositeDisposable: CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val interstitialBinding: ZenvitecFeedFragmentBenefitHubDailyRewardInterstitialBinding,
) {
    /**
     * Subscribing at construction means the banner config may arrive before or after the
     * interstitial is shown, and applyBannerConfig simply applies it whenever it arrives.
     */
    init {
        subscribePlacementId()
    }

    /**
     * The number's position and currency unit come from the string resource pattern, formatted
     * with the device's default locale.
     */
    private fun formatPrice(price: Long): String = String.format(
        Locale.getDefault(),
        fragment.getString(R.string.zenvitec_feed_cps_price_unit),
        price,
    )

    /**
     * Every close path goes through here, so the banner is paused before the view model hears
     * about the close, which matches the onResume in showDailyRewardInterstitial.
     */
    private fun closeInterstitial() {
        interstitialBinding.buzzBannerView.onPause()
        viewModel.onDailyRewardInterstitialCloseButtonClicked()
    }

    /**
     * There are three outcomes: no discounted price, a discounted price not below the regular
     * price, or a real discount. The first two show only the regular price and hide the percentage
     * badge.
     */
    private fun bindProductPrice(product: Product) {
        product.discountedPrice?.let { discountedPrice ->
            interstitialBinding.adLayout.originalPriceText.apply {
                // The strike-through flag is added whenever a discounted price exists, even if the
                // discount turns out to be zero, so the zero branch blanks this view's text
                // instead.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            // When the discounted price is equal to or above the regular price, this guard skips
            // the calculation and yields 0, which sends control to the no-discount branch.
            val discountPercentage = if (product.price > discountedPrice) {
                mm.a_2.a((product.price - discountedPrice) / product.price * 100)
            } else {
                0
            }

            // Only a positive percentage shows the discounted price as the main price, with the
            // original price struck through. A percentage of 30, for example, formats as "30%",
            // because "%%" emits a literal percent sign and Locale.ROOT keeps the digits
            // locale-neutral.
            if (discountPercentage > 0) {
                interstitialBinding.adLayout.priceText.text =
                    formatPrice(discountedPrice.toLong())
                interstitialBinding.adLayout.originalPriceText.text =
                    formatPrice(product.price.toLong())
                interstitialBinding.adLayout.discountPercentageText.text =
                    String.format(Locale.ROOT, "%d%%", discountPercentage)
                interstitialBinding.adLayout.discountPercentageText.visibility = View.VISIBLE
            } else {
                interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
                // The binding views are reused, so earlier text has to be cleared here or a stale
                // original price would stay visible.
                interstitialBinding.adLayout.originalPriceText.text = ""
                interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
            }
        } ?: run {
            interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
            interstitialBinding.adLayout.originalPriceText.text = ""
            interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
        }
    }

    private fun onBackgroundClicked(it: View) {
        closeInterstitial()
    }

    private fun applyBannerConfig(bannerPlacementId: String) {
        interstitialBinding.buzzBannerView.setBuzzBannerConfig(
            BuzzBannerConfig.Builder()
                .bannerSize(BuzzBanner.BannerSize.W320XH100)
                .placementId(bannerPlacementId)
                .build(),
        )
    }

    private fun populateAd(
        interstitialAd: NativeAd,
    ) {
        // setOnClickListener replaces any earlier listener, so showing the interstitial again does
        // not stack click handlers.
        interstitialBinding.background.setOnClickListener {
            onBackgroundClicked(it)
        }
        interstitialBinding.closeButton.root_2.setOnClickListener {
            onCloseButtonClicked(it)
        }
        // The provider manager is null when the feature is not configured, and the event listener
        // then skips its point-history requests.
        bindNativeAd(interstitialAd, createExtauthProviderManager())
    }

    private fun bindNativeAd(nativeAd: NativeAd, extauthProviderManager: ExtauthProviderManager?) {
        val nativeAdView = interstitialBinding.adLayout.nativeAdView

        val builder = NativeAdViewBinder.Builder(
            nativeAdView,
            interstitialBinding.adLayout.adMediaView,
        )
            .addClickableView(interstitialBinding.adLayout.clickableArea)
            .ctaView(interstitialBinding.adLayout.adCtaView)
            .iconImageView(interstitialBinding.adLayout.adIconImage)
            .titleTextView(interstitialBinding.adLayout.adTitleText)
            .descriptionTextView(interstitialBinding.adLayout.adDescriptionText)

        // Shopping products switch to the price layout and bind their prices, and all other ads
        // use the other layout.
        nativeAd.shoppingProduct?.let {
            interstitialBinding.adLayout.apply {
                excpsLayout.visibility = View.GONE
                cpsLayout.visibility = View.VISIBLE
            }
            bindProductPrice(it)
        } ?: run {
            interstitialBinding.adLayout.apply {
                excpsLayout.visibility = View.VISIBLE
                cpsLayout.visibility = View.GONE
            }
        }

        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
            }

            override fun onClicked(nativeAd: NativeAd) {
                // On a click, a point-history message is requested only for client action type
                // ads. Participation below requests it for any ad.
                if (nativeAd.ad.isActionTypeForClient) {
                    extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
                }
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
            }

            override fun onRewarded(
                nativeAd: NativeAd,
                nativeAdRewardResult: RewardResult,
            ) {
            }

            override fun onParticipated(nativeAd: NativeAd) {
                extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
            }
        })

        // Binding comes last, after the layout visibility and event listener are set up.
        builder.build().bind(nativeAd)
    }

    private fun logPlacementIdError(error: Throwable) {
        BuzzLog.d(
            "BenefitHubDailyRewardInterstitialViewHelper",
            "getDailyRewardInterstitialBannerPlacementId error: $error",
        )
    }

    /**
     * The safe-call chain returns null if there is no feature config or no factory. requireContext
     * throws if the fragment is not attached.
     */
    private fun createExtauthProviderManager(): ExtauthProviderManager? {
        return BuzzAdBenefitBase.getInstance().config.getFeatureConfig(
            ConfigurableFeature.EXTAUTH_PROVIDER,
            ExtauthProviderConfig::class.java,
        )?.extauthProviderManagerFactory?.getProviderManager(
            fragment.requireContext(),
            fragment.lifecycle,
        )
    }

    private fun onCloseButtonClicked(it: View) {
        closeInterstitial()
    }

    /**
     * Errors are only logged, which leaves the banner without a config. Adding the subscription to
     * the shared composite lets whoever clears that composite dispose of it.
     */
    private fun subscribePlacementId() {
        val subscription = viewModel
            .getDailyRewardInterstitialBannerPlacementId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyBannerConfig(it) },
                { logPlacementIdError(it) },
            )
        fragmentCompositeDisposable.add(subscription)
    }

    fun onBackPressed() {
        // A back press does nothing unless the interstitial state is active, so it cannot fire a
        // close event for an interstitial that isn't shown.
        if (viewModel.state.value !is BenefitHubState.ShowDailyRewardInterstitial) return

        closeInterstitial()
    }

    /**
     * Releases the banner view and should be called once, when the owning fragment is torn down.
     */
    fun onDestroy() {
        interstitialBinding.buzzBannerView.onDestroy()
    }

    fun showDailyRewardInterstitial() {
        val interstitialAd = viewModel.getDailyRewardInterstitialNativeAd()
        // Without a loaded ad, the close callback still runs, so the view model leaves the
        // interstitial flow even though nothing was shown.
        if (interstitialAd == null) {
            BuzzLog.d(
                "BenefitHubDailyRewardInterstitialViewHelper",
                "Interstitial ad is not loaded. Do not show interstitial ad.",
            )
            viewModel.onDailyRewardInterstitialCloseButtonClicked()
            return
        }

        populateAd(interstitialAd)
        // The ad is populated before the modal animates in, so the content is already bound when
        // it appears, and the banner resumes only after the modal is shown.
        BenefitHubPopUpViewHelper.showModalDialogWithAnimation(fragmentBinding, interstitialBinding.root_2)
        interstitialBinding.buzzBannerView.onResume()
    }

    companion object
}
