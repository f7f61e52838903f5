/*
 * Loads a native ad for a banner slot through the AdPopcorn SSP native view and passes the outcome
 * to a BannerLoaderCallback. requestLoad first initialises the SSP for the app key. initializer
 * then inflates the container layout and sets up the native ad view with the placement id, the app
 * key, this listener, and any view binders returned for ADPOPCORN, PANGLE and NAM, storing the
 * view in ssp before loadAd runs. The SDK then calls back into this class, which maps success,
 * failure and clicks onto the callback. ssp is the shared state: it is null before the first load
 * and after onDestroy, and every load outcome checks it.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.zenrovel.cashblock.ad.plus.basement.ADPlusConnector
import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize
import com.zenrovel.cashblock.library.component.adsvise.adsviser.tools.NativeAdTools
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

@SuppressLint("InflateParams")
@Suppress("SpellCheckingInspection")
internal class BannerNativeLoader(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val placementSize: BannerUnitSize,
    internal val callback: BannerLoaderCallback
) : BannerLoaderBase(), INativeAdEventCallbackListener {

    override val loaderName: String get() = "BannerNativeLoader"
    private val sourceName = "BannerNativeLoader"
    private val weakContext = WeakReference(context)

    private val nativeParentViewResourceId = R.layout.acb_library_component_adsvise_container_banner_native
    /**
     * Set only by initializer and cleared by onDestroy; on success this view itself is handed to
     * callback.onLoaded as the loaded ad.
     */
    internal var ssp: AdPopcornSSPNativeAd? = null

    override val bannerUnitSize: BannerUnitSize get() = placementSize

    /**
     * Returns -1 while no native ad view exists, otherwise the network the SDK reports as current.
     */
    override fun getNetworkUnitNum() = ssp?.currentNetwork ?: -1

    /**
     * Builds the native ad view at most once, so repeated loads reuse the same view; when ssp is
     * already set or the context is gone it skips setup. blockCallback runs in every case, after
     * the view is stored, and the caller must handle ssp still being null.
     */
    private fun initializer(blockCallback: () -> Unit) {
        AdsviseSettings.pixel.info(source = sourceName, block = LogInitializer)
        val context = weakContext?.get()
        if (context != null && ssp == null) {
            // Inflated without a parent; only the ssp_native_adview child is kept, and its
            // container is not attached anywhere here.
            LayoutInflater.from(context).inflate(nativeParentViewResourceId, null)?.let { parent ->
                val sspNativeAd: AdPopcornSSPNativeAd = parent.findViewById(R.id.ssp_native_adview)
                // 실제 발급 받는 배너 광고 placement id
                sspNativeAd.placementId = placementId
                // 광고 플레이스먼트 App Key 설정 필수
                sspNativeAd.setPlacementAppKey(placementAppKey)
                // 광고 이벤트 콜백 listener
                sspNativeAd.setNativeAdEventCallbackListener(this)

                // setting ADPopcorn Native ViewBinder
                ADPlusConnector.requestNativeViewBinder(mediation = IADPlusConnect.Mediation.ADPOPCORN, adSize = NativeAdTools.bannerBinderSize(placementSize))
                    ?.adPopcornNativeViewBinder?.let { viewBinder ->
                        NativeAdTools.makeAdPopcornViewBinder(context = sspNativeAd.context, sspNativeAd = sspNativeAd, viewBinder = viewBinder)
                            ?.let { adPopcornSSPViewBinder ->
                                sspNativeAd.setAdPopcornSSPViewBinder(adPopcornSSPViewBinder)
                            }
                    }
                // setting PANGLE Native ViewBinder
                ADPlusConnector.requestNativeViewBinder(mediation = IADPlusConnect.Mediation.PANGLE, adSize = NativeAdTools.bannerBinderSize(placementSize))
                    ?.pangleNativeViewBinder?.let { viewBinder ->
                        NativeAdTools.makePangleViewBinder(context = sspNativeAd.context, sspNativeAd = sspNativeAd, viewBinder = viewBinder)
                            ?.let { pangleViewBinder ->
                                sspNativeAd.setPangleViewBinder(pangleViewBinder)
                            }
                    }
                // setting NAM Native ViewBinder
                ADPlusConnector.requestNativeViewBinder(mediation = IADPlusConnect.Mediation.NAM, adSize = NativeAdTools.bannerBinderSize(placementSize))
                    ?.namNativeViewBinder?.let { viewBinder ->
                        NativeAdTools.makeNamViewBinder(context = sspNativeAd.context, sspNativeAd = sspNativeAd, viewBinder = viewBinder)
                            ?.let { namViewBinder ->
                                sspNativeAd.setNamViewBinder(namViewBinder)
                            }
                    }
                // Stored only after the listener and all binders are set, so ssp is never seen
                // half-configured; a mediation whose binder is missing is simply skipped.
                ssp = sspNativeAd
            }
        }
        blockCallback()
    }

    /**
     * Does nothing once the context has been released. Loading happens only inside the initSSP
     * completion, so the view is built after the SSP is ready.
     */
    override fun requestLoad() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogRequestLoad)
        val context = weakContext?.get() ?: return
        AdsviseSettings.initSSP(context, placementAppKey) {
            initializer {
                // The failure branch is taken when ssp is null, meaning no native ad view could be
                // built, and is reported as EXCEPTION_LOADER_IS_NULL.
                ssp?.loadAd() ?: callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
            }
        }

    }

    /**
     * Results are dropped once the context is released; otherwise the SSP view is delivered as the
     * ad together with its network unit.
     */
    override fun onNativeAdLoadSuccess() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogLoadSuccess)
        weakContext?.get() ?: return
        if (ssp != null) {
            callback.onLoaded(ad = ssp!!, networkUnit = getNetworkUnit())
        } else {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
        }
    }

    /**
     * Whether the error counts as blocked is decided by AdsviseSettings.verifyBlocked, and such
     * errors are reported as BLOCKED. Any other error code is wrapped as received, and a missing
     * ssp is reported as EXCEPTION_LOADER_IS_NULL whatever the error.
     */
    override fun onNativeAdLoadFailed(error: SSPErrorCode?) {
        AdsviseSettings.pixel.info(source = sourceName, block = LoadFailedLogMessage(error))
        weakContext?.get() ?: return
        if (ssp != null) {
            if (AdsviseSettings.verifyBlocked(error)) {
                callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, getNetworkUnit()))
            } else {
                callback.onFailed(AdsviserErrorUnit.of(error, getNetworkUnit()))
            }
        } else {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_LOADER_IS_NULL, getNetworkUnit()))
        }
    }

    /**
     * Pause and resume are only logged; the ad view itself is not paused or resumed here.
     */
    override fun onResume() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogOnResume)
    }

    override fun onPause() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogOnPause)
    }

    /**
     * Detaches the listener before tearing down the views and the ad, then drops ssp and the
     * context reference. An exception skips the remaining steps and is logged, not rethrown.
     */
    override fun onDestroy() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogOnDestroy)
        runCatching {
            ssp?.setNativeAdEventCallbackListener(null)
            ssp?.removeAllViews()
            ssp?.destroy()
            ssp = null
            weakContext.clear()
        }.exceptionOrNull()?.run {
            AdsviseSettings.pixel.error(this, sourceName, LogOnDestroyError)
        }
    }

    override fun onAdHidden() {}

    override fun onImpression() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogOnImpression)
    }

    /**
     * A click reaches the callback only while the context is still referenced; impressions, by
     * contrast, are only logged.
     */
    override fun onClicked() {
        AdsviseSettings.pixel.info(source = sourceName, block = LogOnClicked)
        weakContext?.get() ?: return
        callback.onClicked()
    }
}
