/*
 * Runs a waterfall of interstitial ad requests over the given properties in list order. Each poll
 * takes the next property from the queue, builds a loader for its unit type, asks it to load and
 * arms a main-thread timeout. The loaders report back through this class. A load, open, close or
 * click is passed on to the outer callback. An ordinary failure or a timeout destroys the current
 * loader and polls the next property. A blocked error or an empty queue ends the run with
 * onFailed. The queue and currentLoader are the shared state; nothing loads until requestAD is
 * called, and onDestroy cancels the timer and the live loader.
 */
package com.zenrovel.adcash.platform.provider.admixer.interstitialad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.zenrovel.adcash.platform.library.extension.isAlive
import com.zenrovel.adcash.platform.provider.admixer.AMsspErrorUnit
import com.zenrovel.adcash.platform.provider.admixer.Settings
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialBoxLoader
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialLoader
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialLoaderBase
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialLoaderCallback
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialNativeLoader
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialRewardVideoLoader
import com.zenrovel.adcash.platform.provider.admixer.interstitialad.loader.AMsspInterstitialVideoLoader
import com.zenrovel.adcash.platform.provider.basement.AdsviserAgeVerifier
import com.zenrovel.adcash.platform.provider.basement.AdsviserError
import com.zenrovel.adcash.platform.provider.basement.interstitialad.AdsviserInterstitial
import com.zenrovel.adcash.platform.provider.basement.interstitialad.AdsviserInterstitialCallback
import com.zenrovel.adcash.platform.provider.basement.interstitialad.AdsviserInterstitialLoaderBase
import com.zenrovel.adcash.platform.provider.basement.interstitialad.AdsviserInterstitialProperty
import com.zenrovel.adcash.platform.provider.basement.interstitialad.AdsviserInterstitialUnit

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

/**
 * Acts both as the ad object handed to callers and as the callback every loader it creates reports
 * to, so all loader events pass through here before reaching the outer callback.
 */
internal class AMsspInterstitial(
    private val ownerActivity: Activity,
    private val placementAppKey: String,
    private val properties: List<AdsviserInterstitialProperty>,
    private val placementTimeout: Long = 30000L,
    private val ageVerifier: AdsviserAgeVerifier,
    private val mediationExtra: HashMap<String, Any>? = null,
    private val callback: AdsviserInterstitialCallback,
) : AdsviserInterstitial(),
    AMsspInterstitialLoaderCallback {
    private val sourceName: String = "AMsspInterstitial"
    /**
     * Each poll removes its property and nothing refills the queue, so each entry is tried once
     * per instance; after exhaustion every further request ends in NOT_EXISTS_QUEUE.
     */
    private val loaderQueues: Queue<AdsviserInterstitialProperty> = LinkedList<AdsviserInterstitialProperty>()
    private var currentLoader: AdsviserInterstitialLoaderBase? = null
    private val weakActivity: WeakReference<Activity?>? = WeakReference(ownerActivity)
    /**
     * Captured at construction, so it reports the full number of configured properties, not how
     * many remain queued.
     */
    private val propertySize: Int = properties.size
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread whichever thread
     * posted it.
     */
    private val leakHandler = LeakHandler()
    /**
     * Fires when a load has not produced onLoaded, onFailed or onOpened within placementTimeout;
     * it skips the current placement the way an ordinary failure does. For example, with the
     * default 30000 ms and properties [A, B], a stalled A leads to B being requested about 30 s
     * after A.
     */
    private val timeoutRunnable: Runnable = Runnable {
        Settings.printout.info(tag = sourceName, message = { "onTimeout { loader: ${currentLoader?.loaderName}, timeout: $placementTimeout }" })
        currentLoader?.onDestroy()
        currentLoader = null
        when {
            // Every entry point but onDestroy does nothing when the activity has been collected or
            // is no longer alive. No callback is sent in that case.
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> poll()
        }
    }

    init {
        // Queue order follows the list order, and duplicate properties stay in the queue, so they
        // are tried twice.
        properties.forEach { loaderQueues.add(it) }
        Settings.printout.info(
            tag = sourceName,
            message = {
                "init:makeQueue { queueCount: ${loaderQueues.size}, queue: ${loaderQueues.toString()} }"
            }
        )
    }

    /**
     * Returns null for a dead activity or an unhandled unit type. poll still arms the timeout in
     * that case, so with no loader the waterfall moves on only when the timeout fires.
     */
    private fun loaderFactory(property: AdsviserInterstitialProperty): AMsspInterstitialLoaderBase? {
        return when {
            weakActivity == null -> null
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> null
            else -> {
                when (property.unitType) {
                    AdsviserInterstitialUnit.INTERSTITIAL -> {
                        AMsspInterstitialLoader(
                            ownerActivity = ownerActivity,
                            placementAppKey = placementAppKey,
                            placementID = property.placementID,
                            callback = this
                        )
                    }
                    AdsviserInterstitialUnit.INTERSTITIAL_NATIVE -> {
                        AMsspInterstitialNativeLoader(
                            ownerActivity = ownerActivity,
                            placementAppKey = placementAppKey,
                            placementID = property.placementID,
                            callback = this
                        )
                    }
                    AdsviserInterstitialUnit.INTERSTITIAL_BOX -> {
                        AMsspInterstitialBoxLoader(
                            ownerActivity = ownerActivity,
                            placementAppKey = placementAppKey,
                            placementID = property.placementID,
                            callback = this
                        )
                    }
                    AdsviserInterstitialUnit.INTERSTITIAL_VIDEO -> {
                        // Only this loader gets videoInterval; both video loaders get
                        // mediationExtra, and the other three get neither.
                        AMsspInterstitialVideoLoader(
                            ownerActivity = ownerActivity,
                            placementAppKey = placementAppKey,
                            placementID = property.placementID,
                            videoInterval = property.videoInterval,
                            mediationExtra = mediationExtra,
                            callback = this
                        )
                    }
                    AdsviserInterstitialUnit.INTERSTITIAL_REWARD_VIDEO -> {
                        AMsspInterstitialRewardVideoLoader(
                            ownerActivity = ownerActivity,
                            placementAppKey = placementAppKey,
                            placementID = property.placementID,
                            mediationExtra = mediationExtra,
                            callback = this
                        )
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Each call either reports a terminal outcome to the outer callback or starts exactly one load
     * attempt plus its timeout.
     */
    private fun poll() {
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> {
                when (ageVerifier.isVerified()) {
                    // The queue is left untouched and no timeout is armed, so a later requestAD
                    // after verification retries the same front property.
                    false -> callback.onNeedAgeVerification()
                    else -> {
                        when (val pollItem: AdsviserInterstitialProperty? = loaderQueues.poll()) {
                            null -> {
                                Settings.printout.info(
                                    tag = sourceName,
                                    message = { "poll { queue: empty }" }
                                )
                                // Cancelling first keeps a pending timer from polling again after
                                // the failure has been reported.
                                stopTimeout()
                                callback.onFailed(AMsspErrorUnit.of(AMsspErrorUnit.NOT_EXISTS_QUEUE))
                            }
                            else -> {
                                Settings.printout.info(
                                    tag = sourceName,
                                    message = {
                                        "poll { type: ${pollItem.unitType.name}, q-count: ${loaderQueues.size}, pid: ${pollItem.placementID}, v-interval: ${pollItem.videoInterval} }"
                                    }
                                )
                                // The loader is stored before requestLoad so callbacks raised
                                // during the load can find it through currentLoader.
                                currentLoader = loaderFactory(pollItem)
                                currentLoader?.requestLoad()
                                startTimeout()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removing any pending copy first keeps at most one timeout queued, since postDelayed would
     * otherwise add a second one that polls again.
     */
    private fun startTimeout() {
        runCatching { leakHandler.removeCallbacks(timeoutRunnable) }.onFailure {
            Settings.printout.error(
                tag = sourceName,
                message = { "startTimeout::leakHandler.removeCallbacks::exception" },
                throwable = it
            )
        }
        Settings.printout.info(tag = sourceName, message = { "startTimeout 'LeakHandler started($placementTimeout)'" })
        leakHandler.postDelayed(timeoutRunnable, placementTimeout)
    }

    private fun stopTimeout() {
        Settings.printout.info(tag = sourceName, message = { "stopTimeout 'LeakHandler removed'" })
        runCatching { leakHandler.removeCallbacks(timeoutRunnable) }.onFailure {
            Settings.printout.error(
                tag = sourceName,
                message = { "stopTimeout::leakHandler.removeCallbacks::exception" },
                throwable = it
            )
        }
    }

    /**
     * Reports the constructor count, not the remaining queue length.
     */
    override fun getPropertySize(): Int = propertySize

    /**
     * Starts the waterfall from whatever property is now at the head of the queue.
     */
    override fun requestAD() {
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> poll()
        }
    }

    override fun onLoaded(
        unitType: AdsviserInterstitialUnit,
        networkUnitName: String
    ) {
        // Runs before the activity check, so a late load never leaves the timer running.
        stopTimeout()
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> {
                when (val loader: AdsviserInterstitialLoaderBase? = currentLoader) {
                    // A load report with no current loader has nothing to hand on, so the next
                    // property is tried instead.
                    null -> poll()
                    else -> {
                        Settings.printout.info(
                            tag = sourceName,
                            message = { "onLoaded { loader: ${loader.loaderName}, unitType: ${unitType.name}, network: ${networkUnitName} }" }
                        )
                        // The loader is passed out so the caller can show the loaded ad through
                        // it.
                        callback.onLoaded(
                            loader,
                            unitType,
                            networkUnitName
                        )
                    }
                }
            }
        }
    }

    /**
     * Whichever branch runs, the failed loader is destroyed and cleared before anything else
     * happens.
     */
    override fun onFailed(error: AdsviserError) {
        Settings.printout.info(tag = sourceName, message = { "onFailed { loader: ${currentLoader?.loaderName}, error: $error }" })
        stopTimeout()
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> {
                when {
                    // Clearing the queue stops the remaining placements from being tried, and the
                    // caller gets BLOCKED instead of the loader's own error.
                    error.isBlocked() -> {
                        currentLoader?.onDestroy()
                        currentLoader = null

                        loaderQueues.clear()

                        callback.onFailed(AMsspErrorUnit.of(AMsspErrorUnit.BLOCKED))
                    }
                    else -> {
                        currentLoader?.onDestroy()
                        currentLoader = null

                        // With properties [A, B], a failure from A requests B; if B also fails,
                        // the queue is empty and poll reports NOT_EXISTS_QUEUE.
                        poll()
                    }
                }
            }
        }
    }


    /**
     * Only the current loader is paused; an exception it throws is logged and not passed to the
     * caller.
     */
    override fun onPause() {
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> runCatching { currentLoader?.onPause() }
                .onFailure { Settings.printout.error(tag = sourceName, message = { "onPause::exception '$it'" }) }
        }
    }

    /**
     * Mirrors onPause; with no current loader nothing happens.
     */
    override fun onResume() {
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> runCatching { currentLoader?.onResume() }
                .onFailure { Settings.printout.error(tag = sourceName, message = { "onResume::exception '$it'" }) }
        }
    }

    /**
     * The timer is cancelled and the loader released even for a dead activity. The queue is kept,
     * so a later requestAD would go on with the remaining properties.
     */
    override fun onDestroy() {
        stopTimeout()
        runCatching { currentLoader?.onDestroy() }
            .onFailure { Settings.printout.error(tag = sourceName, message = { "onDestroy::exception '$it'" }) }
        currentLoader = null
    }

    override fun onOpened() {
        Settings.printout.info(
                tag = sourceName,
                message = { "onOpened { loader: ${currentLoader?.loaderName} }" }
        )
        // Once the ad is showing, the timer must not fire, because it would destroy the displayed
        // loader and poll the next one.
        stopTimeout()
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> callback.onOpened()
        }
    }

    /**
     * Reported to the caller as onComplete; neither the loader nor the queue changes here, so no
     * further placement is requested.
     */
    override fun onClosed(isCompleted: Boolean) {
        Settings.printout.info(
                tag = sourceName,
                message = { "onClosed { loader: ${currentLoader?.loaderName}, isComplete: $isCompleted }" }
        )
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> callback.onComplete(isCompleted)
        }
    }

    /**
     * Passed straight on; clicks do not touch the timer, the loader or the queue.
     */
    override fun onClicked() {
        Settings.printout.info(tag = sourceName, message = { "onClicked { loader: ${currentLoader?.loaderName} }" })
        when {
            weakActivity == null -> Unit
            weakActivity.get() == null || weakActivity.get()?.isAlive() == false -> Unit
            else -> callback.onClicked()
        }
    }

    /**
     * Used only to post and remove the timeout runnable, so handleMessage ignores every message.
     */
    private class LeakHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) = Unit
    }
}
