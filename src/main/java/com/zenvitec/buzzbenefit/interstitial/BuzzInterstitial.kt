/*
 * Loads ads of one unit into the shared BuzzInterstitialDataManager, then starts the screen that
 * reads them back under the same unit id. load() cancels any load in flight and clears the loaded
 * flag. On the main thread it stores the ads with a config holding the navigator set at that
 * moment. show() hands the listener to the data manager and starts the bottom sheet or dialog
 * activity, chosen by type. Instances come only from Builder, which supplies the feed unit and the
 * application context.
 */
package com.zenvitec.buzzbenefit.interstitial

import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialConfig
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialDataManager
import com.zenvitec.buzzad.benefit.presentation.interstitial.BuzzInterstitialThemeInternal
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.BuzzInterstitialDialog
import com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.BuzzInterstitialBottomSheet
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Ads of one unit shown over the app, as a bottom sheet of pages or as a dialog. load() first,
 * then show() once loaded.
 */
class BuzzInterstitial private constructor(
    private val context: Context,
    val unitId: String,
    private val type: Type,
) {
    /**
     * Decides both how many ads load() asks for and which activity show() starts.
     */
    internal enum class Type { BOTTOM_SHEET, DIALOG }

    /**
     * Gives the internal setter a fixed JVM name; buildConfig reads this value at each successful
     * load.
     */
    @set:JvmName("setBuzzAdNavigatorInternal\$buzzad_benefit_base_release")
    internal var buzzAdNavigatorInternal: BuzzAdNavigator? = null

    private var interstitialListener: BuzzInterstitialListener? = null
    /**
     * Subscription of the latest load; disposing it keeps an earlier load from reporting to its
     * listener.
     */
    private var loading: Disposable? = null
    /**
     * Set only by a successful load and cleared at the start of each load, so show() refuses while
     * a reload runs.
     */
    private var loaded = false

    /**
     * Injects this instance only when a provider is registered under PROVIDER_KEY; without one
     * nothing is injected and no error is raised.
     */
    init {
        (Injection.providerMap[PROVIDER_KEY] as InterstitialComponentProvider?)
            ?.getInterstitialComponent(unitId)
            ?.inject(this)
    }

    fun setInterstitialListener(listener: BuzzInterstitialListener?) {
        interstitialListener = listener
    }

    fun load(listener: BuzzAdLoadListener) {
        loading?.dispose()
        loaded = false
        // A bottom sheet pages through BOTTOM_SHEET_AD_COUNT ads, 5; a dialog gets 1.
        val count = if (type == Type.BOTTOM_SHEET) BOTTOM_SHEET_AD_COUNT else 1
        loading =
            NativeAdLoader(unitId)
                .loadAds(NativeAdLoaderParams.Builder().count(count).refresh(true).build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { ads ->
                        BuzzInterstitialDataManager.getInstance().put(unitId, ads, buildConfig())
                        // Set before the callback, so the listener may call show() from inside
                        // onAdLoaded.
                        loaded = true
                        listener.onAdLoaded()
                    },
                    { e -> listener.onAdLoadFailed(BuzzAdError(e)) },
                )
    }

    /**
     * Does nothing until an ad has loaded.
     */
    fun show() {
        if (!loaded) {
            BuzzLog.e(TAG, "show() before the ad loaded: unit $unitId")
            return
        }
        BuzzInterstitialDataManager.getInstance().setInterstitialAdEventListener(interstitialListener)
        val activityClass = if (type == Type.BOTTOM_SHEET) BuzzInterstitialBottomSheet::class.java else BuzzInterstitialDialog::class.java
        val extra = if (type == Type.BOTTOM_SHEET) BuzzInterstitialBottomSheet.EXTRA_UNIT_ID else BuzzInterstitialDialog.EXTRA_UNIT_ID
        // The context is the application context from Builder, so the activity needs a new task.
        context.startActivity(
            Intent(context, activityClass)
                .putExtra(extra, unitId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    private fun buildConfig() =
        BuzzInterstitialConfig(
            buzzAdNavigatorInternal,
            BuzzInterstitialThemeInternal.default,
            true,
        )

    /**
     * Builds the interstitial of the app's feed unit; null when the app set none, or before init.
     */
    class Builder(private val context: Context) {
        private val unitId: String?
            get() =
                if (BuzzAdBenefitBase.isInitialized()) {
                    BuzzAdBenefitBase.getInstance().config.feedConfig?.unitId
                } else {
                    null
                }

        fun buildBottomSheet(): BuzzInterstitial? = unitId?.let { BuzzInterstitial(context.applicationContext, it, Type.BOTTOM_SHEET) }

        fun buildDialog(): BuzzInterstitial? = unitId?.let { BuzzInterstitial(context.applicationContext, it, Type.DIALOG) }
    }

    companion object {
        private const val TAG = "BuzzInterstitial"
        private const val PROVIDER_KEY = "BuzzAdBenefit"
        private const val BOTTOM_SHEET_AD_COUNT = 5
    }
}
