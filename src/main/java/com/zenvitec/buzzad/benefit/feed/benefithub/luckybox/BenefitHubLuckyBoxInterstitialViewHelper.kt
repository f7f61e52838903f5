/*
 * Runs the lucky box interstitial popup shown over the benefit hub fragment. On construction it
 * subscribes to the view model's banner placement id: the stream is subscribed on the IO
 * scheduler, results are handled on the main thread, and each id configures the 320x100 banner.
 * The subscription lives in the fragment's CompositeDisposable. showLuckyBoxInterstitial binds the
 * view model's interstitial ad, shows the modal and resumes the banner. If there is no ad, it
 * reports a close to the view model instead. The background tap, the close button and the back
 * press all go through closeInterstitial, which pauses the banner and notifies the view model. The
 * fragment must call onDestroy to destroy the banner.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.annotation.SuppressLint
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
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerWrapper
import com.zenvitec.lib.BuzzLog
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.math.roundToInt

class BenefitHubLuckyBoxInterstitialViewHelper(
    private val fragment: BenefitHubFragment,
    private val fragmentCompositeDisposable: CompositeDisposable,
    private val fragmentBinding: ZenvitecFeedFragmentBenefitHubBinding,
    private val viewModel: BenefitHubFragmentViewModel,
    private val interstitialBinding: ZenvitecFeedFragmentBenefitHubLuckyBoxInterstitialBinding,
) {
    /**
     * The subscription starts at construction, so the banner can be configured before the
     * interstitial is ever shown.
     */
    init {
        subscribeBannerPlacement()
    }

    private fun subscribeBannerPlacement() {
        // Errors are only logged, which leaves the banner without a placement configuration.
        fragmentCompositeDisposable.add(
            viewModel.luckyBoxInterstitialBannerPlacementId
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { interstitialBannerPlacementId ->
                        interstitialBinding.buzzBannerViewWrapper.setBuzzBannerConfig(
                            interstitialBannerPlacementId,
                            BuzzBannerWrapper.BannerSize.W320XH100,
                        )
                    },
                    { error ->
                        BuzzLog.d("BenefitHubLuckyBoxInterstitialViewHelper", "getLuckyBoxInterstitialBannerPlacementId error: $error")
                    },
                ),
        )
    }

    /**
     * Chooses between the discounted layout (sale price, struck-through original price and a
     * percentage) and the plain layout (the product price alone).
     */
    @SuppressLint("SetTextI18n")
    private fun bindPriceInfo(product: Product) {
        product.discountedPrice?.let { discountedPrice ->
            interstitialBinding.adLayout.originalPriceText.apply {
                // The strike-through flag is OR-ed in, so binding again leaves it set instead of
                // toggling it.
                paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }

            // Example: price 20000 and discountedPrice 15000 give (5000 / 20000 * 100) = 25.0,
            // which rounds to 25, so the text shows "25%".
            val discountRate =
                if (product.price > discountedPrice) {
                    ((product.price - discountedPrice) / product.price * 100).roundToInt()
                } else {
                    // A discounted price that is equal to or higher than the price yields 0. That
                    // sends the product down the plain branch and avoids a zero or negative
                    // percentage.
                    0
                }

            if (discountRate > 0) {
                interstitialBinding.adLayout.priceText.text = formatPrice(discountedPrice.toLong())
                interstitialBinding.adLayout.originalPriceText.text = formatPrice(product.price.toLong())
                // Locale.ROOT keeps the digits in a fixed format; "%%" prints a literal percent
                // sign.
                interstitialBinding.adLayout.discountPercentageText.text = String.format(Locale.ROOT, "%d%%", discountRate)
                interstitialBinding.adLayout.discountPercentageText.visibility = View.VISIBLE
            } else {
                interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
                // The original price text is cleared, but the strike-through flag set above stays
                // on the view.
                interstitialBinding.adLayout.originalPriceText.text = ""
                interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
            }
        } ?: run {
            interstitialBinding.adLayout.priceText.text = formatPrice(product.price.toLong())
            interstitialBinding.adLayout.originalPriceText.text = ""
            interstitialBinding.adLayout.discountPercentageText.visibility = View.GONE
        }
    }

    /**
     * Click listeners are set again on every show, and a new provider manager is created each
     * time.
     */
    private fun bindInterstitialAd(interstitialAd: NativeAd) {
        interstitialBinding.background.setOnClickListener(::handleBackgroundClick)
        interstitialBinding.closeButton.root.setOnClickListener(::handleCloseClick)
        // The provider manager may be null; the event listener then does nothing.
        bindNativeAd(interstitialAd, createExtauthProviderManager())
    }

    private fun bindNativeAd(
        nativeAd: NativeAd,
        extauthProviderManager: ExtauthProviderManager?,
    ) {
        val nativeAdView = interstitialBinding.adLayout.nativeAdView
        val adMediaView = interstitialBinding.adLayout.adMediaView

        val nativeAdViewBinderBuilder =
            NativeAdViewBinder
                .Builder(nativeAdView, adMediaView)
                .addClickableView(interstitialBinding.adLayout.clickableArea)
                .ctaView(interstitialBinding.adLayout.ctaViewFrame.ctaView)
                .iconImageView(interstitialBinding.adLayout.adIconImage)
                .titleTextView(interstitialBinding.adLayout.adTitleText)
                .descriptionTextView(interstitialBinding.adLayout.adDescriptionText)

        // Non-shopping ads use the excps layout. Shopping ads switch to the cps layout and fill in
        // the price fields.
        if (nativeAd.shoppingProduct == null) {
            interstitialBinding.adLayout.excpsLayout.visibility = View.VISIBLE
            interstitialBinding.adLayout.cpsLayout.visibility = View.GONE
        } else {
            interstitialBinding.adLayout.excpsLayout.visibility = View.GONE
            interstitialBinding.adLayout.cpsLayout.visibility = View.VISIBLE
            bindPriceInfo(nativeAd.shoppingProduct!!)
        }

        nativeAd.addNativeAdEventListener(
            object : NativeAdEventListener {
                override fun onParticipated(nativeAd: NativeAd) {
                    // On participation, a point history message is requested, anchored on the
                    // native ad view.
                    extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
                }

                override fun onImpressed(nativeAd: NativeAd) {}

                override fun onClicked(nativeAd: NativeAd) {
                    // A click triggers the same request only when the ad's action type is handled
                    // on the client.
                    if (nativeAd.ad.isActionTypeForClient) {
                        extauthProviderManager?.requestPointHistoryMessage(nativeAdView, nativeAd.ad)
                    }
                }

                override fun onRewardRequested(nativeAd: NativeAd) = Unit

                override fun onRewarded(
                    nativeAd: NativeAd,
                    nativeAdRewardResult: RewardResult,
                ) = Unit
            },
        )
        // The binder is built and bound only after the layout visibility is set and the listener
        // is added.
        nativeAdViewBinderBuilder.build().bind(nativeAd)
    }

    /**
     * The string resource is used as the format pattern in the default locale, with the price
     * passed as a Long.
     */
    private fun formatPrice(price: Long): String = String.format(Locale.getDefault(), fragment.getString(R.string.zenvitec_feed_cps_price_unit), price)

    /**
     * Pauses the banner and hands the close to the view model, which is expected to change the
     * fragment's state.
     */
    private fun closeInterstitial() {
        interstitialBinding.buzzBannerViewWrapper.onPause()
        viewModel.onLuckyBoxInterstitialCloseButtonClicked()
    }

    private fun handleBackgroundClick(view: View) {
        closeInterstitial()
    }

    private fun handleCloseClick(view: View) {
        closeInterstitial()
    }

    fun onBackPressed() {
        // The back press is ignored unless the state is ShowLuckyBoxInterstitial. It returns
        // nothing, so the caller cannot tell whether the press was handled.
        if (viewModel.state.value !is BenefitHubState.ShowLuckyBoxInterstitial) return
        closeInterstitial()
    }

    private fun createExtauthProviderManager(): ExtauthProviderManager? {
        val extauthProviderConfig =
            BuzzAdBenefitBase
                .getInstance()
                .config
                .getFeatureConfig(ConfigurableFeature.EXTAUTH_PROVIDER, ExtauthProviderConfig::class.java)
        // Returns null when no extauth provider config or factory is set. requireContext throws if
        // the fragment is not attached.
        return extauthProviderConfig?.extauthProviderManagerFactory?.getProviderManager(fragment.requireContext(), fragment.lifecycle)
    }

    fun showLuckyBoxInterstitial() {
        // With no loaded ad, nothing is shown; the close callback still lets the view model move
        // past the interstitial state.
        if (viewModel.luckyBoxInterstitialNativeAd != null) {
            bindInterstitialAd(viewModel.luckyBoxInterstitialNativeAd!!)
            BenefitHubPopUpViewHelper.showModalDialog(fragmentBinding, interstitialBinding.root)
            interstitialBinding.buzzBannerViewWrapper.onResume()
        } else {
            BuzzLog.d("BenefitHubLuckyBoxInterstitialViewHelper", "Interstitial ad is not loaded. Do not show interstitial ad.")
            viewModel.onLuckyBoxInterstitialCloseButtonClicked()
        }
    }

    /**
     * Releases the banner; nothing else held by this helper is cleared here.
     */
    fun onDestroy() {
        interstitialBinding.buzzBannerViewWrapper.onDestroy()
    }

    companion object
}
