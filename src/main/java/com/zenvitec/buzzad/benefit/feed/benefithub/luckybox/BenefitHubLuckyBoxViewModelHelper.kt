/*
 * Loads one interstitial NativeAd and then picks the benefit hub state that either shows it or
 * stays idle. loadInterstitial reads the unit id from the view model on an io thread and handles
 * it on the main thread. It then asks a NativeAdLoader for a single ad and keeps it in
 * interstitialAd. The subscription joins the shared CompositeDisposable, so whoever clears that
 * container ends it. showLuckyBoxInterstitial only picks ShowLuckyBoxInterstitial once a load has
 * stored an ad. Until then, it sends the Idle state through setStateCallback. Failures at either
 * step are only logged.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class BenefitHubLuckyBoxViewModelHelper(
    val viewModel: BenefitHubFragmentViewModel,
    val compositeDisposable: CompositeDisposable,
    val setStateCallback: (BenefitHubState) -> Unit
) {
    /**
     * Null until the load listener stores an ad. Only this helper can write it, and
     * showLuckyBoxInterstitial reads it to pick the state.
     */
    var interstitialAd: NativeAd? = null
        private set

    fun loadInterstitial() {
        val disposable = viewModel.luckyBoxInterstitialUnitId
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ interstitialUnitId ->
                NativeAdLoader(interstitialUnitId).loadAds(
                    object : NativeAdLoader.OnAdsLoadedListener {
                        override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                            // An empty result leaves any earlier ad in place. single() throws if
                            // more than one ad arrives, and the count(1) below requests just one.
                            if (nativeAds.isNotEmpty()) {
                                interstitialAd = nativeAds.single()
                            }
                        }

                        // The error is only logged, so interstitialAd keeps whatever value it had.
                        override fun onLoadError(error: AdError) {
                            BuzzLog.d(TAG, "Failed to load interstitial ad: $error")
                        }
                    },
                    NativeAdLoaderParams.Builder()
                        .count(1)
                        .build()
                )
            }, { e ->
                BuzzLog.d(TAG, "Failed to load interstitial unit id: $e")
            })

        compositeDisposable.add(disposable)
    }

    fun showLuckyBoxInterstitial() {
        // Both branches build from this Idle state, so the interstitial state carries the same
        // Idle wrapping the current view-model state.
        val idleState = BenefitHubState.Idle(viewModel.state.value)
        // The ad is not cleared here, so each later call picks the interstitial state again.
        if (interstitialAd != null) {
            setStateCallback.invoke(BenefitHubState.ShowLuckyBoxInterstitial(idleState))
        } else {
            setStateCallback.invoke(idleState)
        }
    }

    companion object {
        private const val TAG = "BenefitHubLuckyBoxViewModelHelper"
    }
}
