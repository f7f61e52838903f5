/*
 * Runs a waterfall of banner placements. Each configured property is queued at construction, and
 * every poll takes the next one, builds a banner or native loader for it and starts a main-looper
 * timeout. The loader reports back through onLoaded or onFailed. An ordinary failure or a timeout
 * destroys the current loader and polls again, while a blocked failure empties the queue and
 * reports BLOCKED. Most entry points return early once the weak context is cleared, and the age
 * verifier gates every poll.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import com.zenrovel.adcash.platform.provider.adpopcorn.APsspErrorUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.APsspNetworkUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.Settings
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerLoader
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerLoaderBase
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerLoaderCallback
import com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader.APsspBannerNativeLoader
import com.zenrovel.adcash.platform.provider.basement.AdsviserAgeVerifier
import com.zenrovel.adcash.platform.provider.basement.AdsviserError
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBanner
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerCallback
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerProperty
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnit
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

/**
 * Acts both as the banner handed to the caller and as the callback its loaders report to, since
 * loaderFactory passes this as each loader's callback. placementTimeout is in milliseconds.
 */
internal class APsspBanner(
    private val context: Context,
    private val placementAppKey: String,
    private val properties: List<AdsviserBannerProperty>,
    private val placementTimeout: Long = 30 * 1000L,
    private val ageVerifier: AdsviserAgeVerifier,
    private val storeUrls: String,
    private val callback: AdsviserBannerCallback,
) : AdsviserBanner(),
    APsspBannerLoaderCallback {

    private val sourceName = "APsspBanner"
    /**
     * Filled only by init through fillLoaderQueue and consumed by poll, so each placement is tried
     * at most once per instance, in the order of properties.
     */
    private val loaderQueues: Queue<AdsviserBannerProperty> = LinkedList()
    /**
     * Every check of get() returning null stops the method, so once this reference is cleared no
     * further loader is created or callback fired.
     */
    private val weakContext: WeakReference<Context?> = WeakReference(context)

    /**
     * Fixed at construction, so it reports the configured count, not how many entries remain in
     * loaderQueues.
     */
    private val propertySize = properties.size
    private var currentLoader: APsspBannerLoaderBase? = null

    override fun getPropertySize(): Int = this.propertySize

    private val leakHandler = LeakHandler()
    /**
     * Posted by startTimeout and fired after placementTimeout ms (30000 by default) when neither
     * onLoaded nor onFailed cancelled it first. It abandons the stalled loader and moves to the
     * next queued property.
     */
    private val timeoutRunnable = Runnable {
        Settings.printout.info(sourceName = sourceName, message = {
            "onTimeout { loader: ${this.currentLoader?.loaderName}, timeout: $placementTimeout }"
        })
        this.currentLoader?.onDestroy()
        this.currentLoader = null
        this.weakContext.get() ?: return@Runnable
        this.poll()
    }

    init {
        this.properties.forEach { bannerProperty ->
            this.fillLoaderQueue(bannerProperty)
        }
        Settings.printout.info(sourceName = sourceName, message = {
            "init::makeQueue { queueCount: ${this.loaderQueues.size}, queue: ${this.loaderQueues} }"
        })
    }

    private fun fillLoaderQueue(bannerProperty: AdsviserBannerProperty) {
        // With the context already gone the property is dropped, so the queue can end up shorter
        // than propertySize.
        this.weakContext.get() ?: return
        if (bannerProperty.unitSize == AdsviserBannerUnitSize.DYNAMIC) {
            this.loaderQueues.add(bannerProperty)
        } else {
            this.loaderQueues.add(bannerProperty)
        }
    }

    // region BASE
    override fun onClicked() {
        Settings.printout.info(sourceName = sourceName, message = { "onClicked" })
        this.weakContext.get() ?: return
        callback.onClicked()
    }

    /**
     * The timeout is cancelled first so the runnable cannot fire afterwards and poll a new loader
     * after teardown.
     */
    override fun onDestroy() {
        this.stopTimeout()
        runCatching {
            this.currentLoader?.onDestroy()
        }.onFailure {
            Settings.printout.error(sourceName = sourceName, message = { "onDestroy::exception '$it'" })
        }
    }

    override fun onLoaded(view: View, networkUnitName: String) {
        this.stopTimeout()
        // A null currentLoader here means a load was reported after the loader was cleared, for
        // example by the timeout. That result is not forwarded, and the next queued property is
        // tried instead.
        this.weakContext.get() ?: return
        val currentLoader = this.currentLoader
        if (currentLoader != null) {
            Settings.printout.info(sourceName = sourceName, message = {
                "onLoaded { loader: ${currentLoader.loaderName}, network: $networkUnitName }"
            })
            callback.onLoaded(view, currentLoader.bannerUnitSize, networkUnitName)
        } else {
            this.poll()
        }
    }

    override fun onFailed(error: AdsviserError) {
        Settings.printout.info(sourceName = sourceName, message = {
            "onFailed { loader: ${this.currentLoader?.loaderName}, error: $error }"
        })
        this.stopTimeout()
        this.weakContext.get() ?: return
        // A blocked error empties the queue, so the caller gets BLOCKED now and any later
        // requestAD reaches the empty-queue branch of poll and gets NOT_EXISTS_QUEUE.
        if (error.isBlocked) {
            this.currentLoader?.onDestroy()
            this.currentLoader = null
            this.loaderQueues.clear()
            callback.onFailed(APsspErrorUnit.of(APsspErrorUnit.BLOCKED, APsspNetworkUnit.UNKNOWN))
        } else {
            this.currentLoader?.onDestroy()
            this.currentLoader = null
            this.poll()
        }
    }

    /**
     * Only the current loader is paused; exceptions are logged rather than rethrown so lifecycle
     * calls cannot crash the host.
     */
    override fun onPause() {
        this.weakContext.get() ?: return
        runCatching {
            this.currentLoader?.onPause()
        }.onFailure {
            Settings.printout.error(sourceName = sourceName, message = { "onPause::exception '$it'" })
        }
    }

    override fun onResume() {
        this.weakContext.get() ?: return
        runCatching {
            this.currentLoader?.onResume()
        }.onFailure {
            Settings.printout.error(sourceName = sourceName, message = { "onResume::exception '$it'" })
        }
    }

    /**
     * Each call consumes one queue entry, unless age verification is still pending.
     */
    override fun requestAD() {
        this.weakContext.get() ?: return
        this.poll()
    }
    // endregion BASE

    // region private methods
    private fun loaderFactory(
        property: AdsviserBannerProperty,
    ): APsspBannerLoaderBase? {
        this.weakContext.get() ?: return null
        // BANNER loaders also receive mediationExtra and storeUrls, NATIVE loaders do not, and any
        // other unit type yields null.
        when (property.unitType) {
            AdsviserBannerUnit.BANNER -> {
                return APsspBannerLoader(
                    context = context,
                    placementAppKey = placementAppKey,
                    placementID = property.placementId,
                    unitSize = property.unitSize,
                    mediationExtra = property.mediationExtra,
                    storeUrls = storeUrls,
                    callback = this,
                )
            }
            AdsviserBannerUnit.NATIVE -> {
                return APsspBannerNativeLoader(
                    context = context,
                    placementAppKey = placementAppKey,
                    placementID = property.placementId,
                    unitSize = property.unitSize,
                    callback = this,
                )
            }
            else -> return null
        }
    }

    private fun poll() {
        this.weakContext.get() ?: return
        // Returning before polling leaves the queue untouched, so after verification a new
        // requestAD retries the same property.
        if (this.ageVerifier.isVerified.not()) {
            this.callback.onNeedAgeVerification()
            return
        }
        this.loaderQueues.poll()?.let { property ->
            Settings.printout.info(sourceName = sourceName, message = {
                "poll { queueCount: ${this.loaderQueues.size}, bannerSize: ${property.unitSize.name}, placementID: ${property.placementId} }"
            })
            // If the factory returns null, requestLoad is skipped but the timeout still starts.
            // That entry is abandoned only when timeoutRunnable fires and polls the next one.
            this.currentLoader = this.loaderFactory(property)
            this.currentLoader?.requestLoad()
            this.startTimeout()
        } ?: run {
            Settings.printout.info(sourceName = sourceName, message = { "poll { queue: empty }" })
            // Cancelling here keeps a runnable left from the previous entry from firing after the
            // failure has already been reported.
            this.stopTimeout()
            callback.onFailed(APsspErrorUnit.of(APsspErrorUnit.NOT_EXISTS_QUEUE, APsspNetworkUnit.UNKNOWN))
        }
    }

    private fun startTimeout() {
        runCatching {
            // Removing any pending runnable first keeps at most one timeout queued, so each poll
            // restarts the full placementTimeout.
            this.leakHandler.removeCallbacks(this.timeoutRunnable)
        }.onFailure {
            Settings.printout.error(it, sourceName) { "startTimeout::leakHandler.removeCallbacks::exception" }
        }
        Settings.printout.info(sourceName = sourceName, message = { "startTimeout 'LeakHandler started($placementTimeout)'" })
        this.leakHandler.postDelayed(this.timeoutRunnable, this.placementTimeout)
    }

    private fun stopTimeout() {
        Settings.printout.info(sourceName = sourceName, message = { "stopTimeout 'LeakHandler removed'" })
        runCatching {
            this.leakHandler.removeCallbacks(timeoutRunnable)
        }.onFailure {
            Settings.printout.error(it, sourceName) { "stopTimeout::leakHandler.removeCallbacks::exception" }
        }
    }
    // endregion private methods

    // region ANTI-LEAK CLASS
    private class LeakHandler : Handler(Looper.getMainLooper()) {
        /**
         * Bound to the main looper so timeoutRunnable runs on the main thread. Only posted
         * runnables are used, so no message needs handling.
         */
        override fun handleMessage(msg: Message) {
            // nothing
        }
    }
    // endregion ANTI-LEAK CLASS
}
