/*
 * Loads one native ad for a placement through the AdPopcorn SSP and passes its events to a
 * NativeLoaderCallback. requestLoad calls AdsviseSettings.initSSP with the app key. Its block runs
 * initializer, which builds the ad view once and then calls loadAd on it. The built
 * AdPopcornSSPNativeAd sits in the ssp field and is set up with the placement ids, this object as
 * its event listener, and the per-network view binders. SDK results come back through the listener
 * overrides, which either forward them or report EXCEPTION_LOADER_IS_NULL when ssp is gone.
 * onDestroy tears the view down and clears the weak context, after which requestLoad does nothing.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.loader

import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeViewBuilder
import com.zenrovel.cashblock.library.component.adsvise.adsviser.tools.NativeAdTools
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Implements the SSP event listener itself, so initializer can register this object on the ad view
 * it builds.
 */
class NativeLoader(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val nativeViewBinder: NativeViewBuilder,
    private val callback: NativeLoaderCallback,
) : INativeAdEventCallbackListener {

    /**
     * Every entry point except onDestroy, onPause, onResume and onAdHidden reads this first and
     * does nothing once onDestroy has cleared it or the context was collected.
     */
    private val weakContext: WeakReference<Context> = WeakReference<Context>(context)
    private val sourceName: String = "NativeLoader"

    /**
     * Recomputed on each read from the ad view's current network, so it reflects whichever network
     * served the ad; -1 is passed when ssp is null.
     */
    private val networkUnit: AdsviserNetworkUnit
        get() = AdsviserNetworkUnit.fromValue(ssp?.currentNetwork ?: -1)

    /**
     * This layout must hold an AdPopcornSSPNativeAd with id adsvise_native_container, which
     * initializer pulls out.
     */
    private val containerViewResourceId = R.layout.acb_library_component_adsvise_container_native
    /**
     * Null until initializer runs with a live context, and null again after onDestroy.
     */
    private var ssp: AdPopcornSSPNativeAd? = null

    /**
     * Builds the view only while ssp is null, so repeated loads reuse the same configured view.
     * blockCallback runs even when nothing was built, so callers must handle ssp still being null.
     */
    private fun initializer(blockCallback: () -> Unit) {
        weakContext?.get()?.let { context ->
            if (ssp == null) {
                // Inflated without a parent; the ad view is later handed to callback.onLoaded for
                // the caller to place.
                val inflaterView = LayoutInflater.from(context).inflate(containerViewResourceId, null)
                val nativeContainer = inflaterView.findViewById<AdPopcornSSPNativeAd>(R.id.adsvise_native_container).also {
                    it.placementId = placementId
                    it.placementAppKey = placementAppKey
                    // Registering this routes clicks, impressions and load results to the
                    // overrides below.
                    it.setNativeAdEventCallbackListener(this)
                }

                // A network's binder is set only when the builder supplies one and the matching
                // NativeAdTools factory returns non-null; missing ones are skipped silently.
                nativeViewBinder.adfitNativeViewBinder?.let { adfitBinder ->
                    NativeAdTools.makeAdFitViewBinder(context, nativeContainer, adfitBinder)?.let {
                        nativeContainer.setAdFitViewBinder(it)
                    }
                }
                nativeViewBinder.admobNativeViewBinder?.let { admobBinder ->
                    NativeAdTools.makeAdMobViewBinder(context, nativeContainer, admobBinder)?.let {
                        nativeContainer.setAdMobViewBinder(it)
                    }
                }
                nativeViewBinder.adPopcornNativeViewBinder?.let { aplBinder ->
                    NativeAdTools.makeAdPopcornViewBinder(context, nativeContainer, aplBinder)?.let {
                        nativeContainer.setAdPopcornSSPViewBinder(it)
                    }
                }
                nativeViewBinder.appLovinMaxNativeViewBinder?.let { aplBinder ->
                    NativeAdTools.makeAppLovinMaxViewBinder(context, nativeContainer, aplBinder)?.let {
                        nativeContainer.setAppLovinMaxViewBinder(it)
                    }
                }
                // The BizBoard binder also goes through setAdFitViewBinder, and this call comes
                // after the AdFit binder above.
                nativeViewBinder.bizBoardNativeViewBinder?.let { bizBinder ->
                    NativeAdTools.makeBizBoardViewBinder(context, nativeContainer, bizBinder)?.let {
                        nativeContainer.setAdFitViewBinder(it)
                    }
                }
                nativeViewBinder.facebookNativeViewBinder?.let { aplBinder ->
                    NativeAdTools.makeFacebookViewBinder(context, nativeContainer, aplBinder)?.let {
                        nativeContainer.setFacebookAudienceViewBinder(it)
                    }
                }
                nativeViewBinder.gamNativeViewBinder?.let { gamBinder ->
                    NativeAdTools.makeGAMViewBinder(context, nativeContainer, gamBinder)?.let {
                        nativeContainer.setGAMViewBinder(it)
                    }
                }
                nativeViewBinder.mobonNativeViewBinder?.let { namBinder ->
                    NativeAdTools.makeMobonViewBinder(context, nativeContainer, namBinder)?.let {
                        nativeContainer.setMobonViewBinder(it)
                    }
                }
                nativeViewBinder.namNativeViewBinder?.let { namBinder ->
                    NativeAdTools.makeNamViewBinder(context, nativeContainer, namBinder)?.let {
                        nativeContainer.setNamViewBinder(it)
                    }
                }
                nativeViewBinder.pangleNativeViewBinder?.let { pglBinder ->
                    NativeAdTools.makePangleViewBinder(context, nativeContainer, pglBinder)?.let {
                        nativeContainer.setPangleViewBinder(it)
                    }
                }
                // Stored only after the ids, listener and binders are set.
                ssp = nativeContainer
            }
        }
        // Also runs when the context was collected and ssp stayed null; requestLoad then reports
        // EXCEPTION_LOADER_IS_NULL.
        blockCallback()
    }

    /**
     * Forwarded only while the context is alive; with ssp null the click is reported as a failure
     * instead.
     */
    override fun onClicked() {
        weakContext?.get()?.let {
            if (ssp != null) {
                callback.onClicked()
            } else {
                callback.onFailed(adsviserError = AdsviserErrorUnit.of(
                    errorUnit = AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                    networkUnit = this@NativeLoader.networkUnit))
            }
        }
    }

    /**
     * Detaches the listener before destroying, so teardown events never reach callback, then
     * clears weakContext to make later requestLoad calls no-ops. A Throwable is logged, not
     * rethrown, and the steps after the throwing one are skipped; if destroy throws, ssp stays
     * set.
     */
    fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onDestroy" })
        try {
            ssp?.setNativeAdEventCallbackListener(null)
            ssp?.removeAllViews()
            ssp?.destroy()
            ssp = null
            weakContext.clear()
        } catch (e: Throwable) {
            AdsviseSettings.pixel.error(exception = e, sourceName = sourceName, message = { "onDestroy" })
        }
    }

    override fun onImpression() {
        weakContext?.get()?.let {
            if (ssp != null) {
                callback.onImpression()
            } else {
                callback.onFailed(adsviserError = AdsviserErrorUnit.of(
                    errorUnit = AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                    networkUnit = this@NativeLoader.networkUnit))
            }
        }
    }

    /**
     * Logged even when the context is gone. verifyBlocked decides whether the code becomes
     * BLOCKED; otherwise the SSP code, possibly null, is wrapped with the current network.
     */
    override fun onNativeAdLoadFailed(error: SSPErrorCode?) {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onNativeAdLoadFailed { error: $error }" })
        weakContext?.get()?.let {
            if (ssp != null) {
                if (AdsviseSettings.verifyBlocked(errorCode = error)) {
                    callback.onFailed(adsviserError = AdsviserErrorUnit.of(errorUnit = AdsviserErrorUnit.BLOCKED, networkUnit = networkUnit))
                } else {
                    callback.onFailed(adsviserError = AdsviserErrorUnit.of(errorUnit = error, networkUnit = networkUnit))
                }
            } else {
                callback.onFailed(adsviserError = AdsviserErrorUnit.of(
                    errorUnit = AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                    networkUnit = this@NativeLoader.networkUnit))
            }
        }
    }

    /**
     * The ssp view itself is handed over as the loaded ad, together with the network read at that
     * moment.
     */
    override fun onNativeAdLoadSuccess() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onNativeAdLoadSuccess" })
        weakContext?.get()?.let {
            ssp?.run {
                callback.onLoaded(ad = this, networkUnit = this@NativeLoader.networkUnit)
            } ?: run {
                callback.onFailed(adsviserError = AdsviserErrorUnit.of(
                    errorUnit = AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                    networkUnit = this@NativeLoader.networkUnit))
            }
        }
    }

    /**
     * Only logs; nothing is passed to the SSP view.
     */
    fun onPause() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onPause" })
    }

    fun onResume() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "onResume" })
    }

    /**
     * The load result arrives later through onNativeAdLoadSuccess or onNativeAdLoadFailed.
     */
    fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName, message = { "requestLoad" })
        weakContext?.get()?.let { context ->
            AdsviseSettings.initSSP(context, appKey = placementAppKey) {
                // Runs inside the block passed to initSSP, so the view is built and loadAd is
                // called only from there.
                initializer {
                    ssp?.run {
                        loadAd()
                    } ?: run {
                        callback.onFailed(adsviserError = AdsviserErrorUnit.of(
                            errorUnit = AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL,
                            networkUnit = this@NativeLoader.networkUnit))
                    }
                }
            }
        }
    }

    /**
     * Ignored; no event is forwarded to callback.
     */
    override fun onAdHidden() {}
}
