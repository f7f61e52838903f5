/*
 * Binds native ads from a pool to a set of view components and relays each bound ad's events and
 * refresh progress to registered listeners. bind stores the pool, reports a request and subscribes
 * to the ad for a position on the main thread. Each delivered ad goes through bindNativeAdToView,
 * which swaps the previous ad out, attaches the new one and installs a view listener that can
 * chain a refresh through the same path. Listener callbacks are posted to the main looper, while
 * state records the last stage reached. dispose tears down the ad, subscriptions and listeners
 * together.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.os.Handler
import android.os.Looper
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzbenefit.BuzzAdError
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAd
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeAdEventsListener
import com.zenvitec.buzzbenefit.buzznative.BuzzNativeRefreshEventsListener
import com.zenvitec.buzzbenefit.buzznative.BuzzRewardResult
import com.zenvitec.lib.BuzzLog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job

internal class NativeAd2ViewModel {
    /**
     * Set by bind; until then peekNextNativeAd returns null and trackClickEvent does nothing.
     */
    private var pool: NativeAd2PoolInternal? = null
    /**
     * Wrapper of the ad currently attached; replaced on every successful load and cleared only by
     * detachNativeAd, so event forwarding, click tracking, unbindView and dispose all act on
     * whichever ad is bound at that moment.
     */
    private var currentAd: BuzzNativeAd? = null
    /**
     * Written only by the four notify methods and read only in tryLoadingNextAd, where COMPLETE
     * blocks further loads.
     */
    private var state: State = State.INIT
    /**
     * Collects the subscriptions from bind and from every refresh attempt, so dispose cancels any
     * load still in flight.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Both listener lists are iterated only inside runnables posted to the main looper, never on
     * the thread that fired the event.
     */
    private val adEventsListeners: MutableList<BuzzNativeAdEventsListener> = ArrayList()
    private val refreshEventsListeners = mutableListOf<BuzzNativeRefreshEventsListener>()

    // Forwards events of the currently bound ad to the registered listeners on the main thread.
    private val nativeAdEventListener =
        object : NativeAdEventListener {
            override fun onClicked(nativeAd: NativeAd) {
                // currentAd is read when the event fires, so a later swap or detach does not
                // change which ad is reported.
                val eventAd = currentAd
                // Click tracking runs immediately on the calling thread; only delivery to
                // listeners is posted.
                trackClickEvent()
                Handler(Looper.getMainLooper()).post {
                    eventAd?.let { ad ->
                        adEventsListeners.forEach { it.onClicked(ad) }
                    }
                }
            }

            override fun onImpressed(nativeAd: NativeAd) {
                val eventAd = currentAd
                Handler(Looper.getMainLooper()).post {
                    eventAd?.let { ad ->
                        adEventsListeners.forEach { it.onImpressed(ad) }
                    }
                }
            }

            override fun onRewarded(
                nativeAd: NativeAd,
                nativeAdBuzzRewardResult: BuzzRewardResult?,
            ) {
                val eventAd = currentAd
                Handler(Looper.getMainLooper()).post {
                    eventAd?.let { ad ->
                        adEventsListeners.forEach { it.onRewarded(ad, nativeAdBuzzRewardResult ?: BuzzRewardResult.UNKNOWN) }
                    }
                }
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
                val eventAd = currentAd
                Handler(Looper.getMainLooper()).post {
                    eventAd?.let { ad ->
                        adEventsListeners.forEach { it.onRewardRequested(ad) }
                    }
                }
            }

            override fun onParticipated(nativeAd: NativeAd) {
                val eventAd = currentAd
                Handler(Looper.getMainLooper()).post {
                    eventAd?.let { ad ->
                        adEventsListeners.forEach { it.onParticipated(ad) }
                    }
                }
            }
        }

    private val jobs: MutableSet<Job> = mutableSetOf()

    fun bind(
        pool: NativeAd2PoolInternal,
        adPosition: Int,
        nativeAd2ViewComponents: NativeAd2ViewComponents,
    ) {
        this.pool = pool
        // Runs before subscribing, so the posted onRequest is queued ahead of the success or
        // failure callback for this load.
        onRequested()
        this.pool = pool
        val disposable =
            pool
                .getNativeAd(adPosition)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { nativeAd ->
                        bindNativeAdToView(pool, adPosition, nativeAd, nativeAd2ViewComponents)
                    },
                    { e ->
                        val error = BuzzAdError(e)
                        BuzzLog.e(
                            TAG,
                            "[Native 2.0] getNativeAd() is failed. adErrorType: ${error.type.name}",
                        )
                        // A failed first load ends in ERROR, whereas a failed refresh ends in
                        // COMPLETE.
                        onError(error)
                    },
                )
        // Subscriptions from earlier bind calls also stay in this set until dispose.
        disposables.add(disposable)
    }

    fun addNativeAd2EventListener(buzzNativeAdEventsListener: BuzzNativeAdEventsListener) {
        adEventsListeners.add(buzzNativeAdEventsListener)
    }

    fun removeNativeAd2EventListener(buzzNativeAdEventsListener: BuzzNativeAdEventsListener) {
        adEventsListeners.remove(buzzNativeAdEventsListener)
    }

    fun addNativeAd2StateChangedListener(buzzNativeRefreshEventsListener: BuzzNativeRefreshEventsListener) {
        refreshEventsListeners.add(buzzNativeRefreshEventsListener)
    }

    fun removeNativeAd2StateChangedListener(buzzNativeRefreshEventsListener: BuzzNativeRefreshEventsListener) {
        refreshEventsListeners.remove(buzzNativeRefreshEventsListener)
    }

    internal fun unbindView(nativeAd2ViewComponents: NativeAd2ViewComponents) {
        // Only removes the ad from the view; currentAd and the event listener on the ad stay in
        // place.
        currentAd?.nativeAd?.let { nativeAd2ViewComponents.unbindNativeAd(it) }
    }

    fun dispose() {
        // The bound ad is disposed first, then pending subscriptions, then all listeners, and
        // finally the tracked jobs.
        currentAd?.nativeAd?.dispose()
        disposables.dispose()
        adEventsListeners.clear()
        refreshEventsListeners.clear()
        jobs.forEach { it.cancel() }
    }

    fun peekNextNativeAd(): NativeAd? = pool?.peekNextNativeAd()

    private fun trackClickEvent() {
        pool?.let { pool ->
            val eventName =
                if (pool.lastRequestAdCount > 1) {
                    NativeEventTracker.EventName.CAROUSEL
                } else {
                    NativeEventTracker.EventName.SINGLE
                }

            val params =
                mutableMapOf<String, Any>(
                    NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to NativeType.NATIVE2,
                )

            NativeEventTracker.trackEvent(
                this.currentAd?.nativeAd?.unitId ?: "",
                NativeEventTracker.EventType.CLICK,
                eventName,
                params,
            )
        }
    }

    private fun bindNativeAdToView(
        pool: NativeAd2PoolInternal,
        adPosition: Int,
        nativeAd: NativeAd,
        nativeAd2ViewComponents: NativeAd2ViewComponents,
    ) {
        // The old ad is removed from the view and stops reporting to nativeAdEventListener before
        // the new ad becomes currentAd, so listeners never receive events from two ads at once.
        unbindView(nativeAd2ViewComponents)
        detachNativeAd()
        val buzzNativeAd = attachNativeAd(nativeAd2ViewComponents, nativeAd)

        // A fresh listener replaces the previous one on each bound ad, so each bound ad can
        // trigger at most one refresh request.
        nativeAd2ViewComponents.buzzNativeAdView.setNativeAd2ViewEventListener(
            object : NativeAd2ViewEventListener {
                // Guards against requesting the next ad more than once for this binding.
                private var loading = false

                override fun tryLoadingNextAd() {
                    // COMPLETE stays in effect until bind runs onRequested again, because nothing
                    // else resets it.
                    if (state == State.COMPLETE) {
                        BuzzLog.d(TAG, "[Native 2.0] tryLoadingNextAd() is ignored because state is COMPLETE")
                        return
                    }

                    if (loading) return
                    // Never reset here; a successful refresh installs a new listener, and a
                    // failure or disabled refresh sets COMPLETE.
                    loading = true

                    val disposable =
                        pool.isAutoRefreshEnabled()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapMaybe { isAutoRefreshEnabled ->
                                if (isAutoRefreshEnabled) {
                                    // The request is reported only once auto-refresh is confirmed,
                                    // so a disabled refresh never emits onRequest.
                                    onRequested()
                                    pool.refreshNativeAd(adPosition).toMaybe()
                                } else {
                                    // An empty Maybe completes without a value, which routes to
                                    // the third subscribe branch.
                                    Maybe.create<NativeAd> { it.onComplete() }
                                }
                            }
                            .subscribe(
                                { nextAd -> bindNativeAdToView(pool, adPosition, nextAd, nativeAd2ViewComponents) },
                                { e: Throwable ->
                                    val error = BuzzAdError(e)
                                    BuzzLog.e(
                                        TAG,
                                        "[Native 2.0] refreshNativeAd() is failed. adErrorType: ${error.type.name}",
                                    )
                                    // Refresh failures end the chain: state becomes COMPLETE and
                                    // listeners get onFailure with the wrapped error.
                                    onComplete(error)
                                },
                                {
                                    BuzzLog.d(TAG, "[Native 2.0] isAutoRefreshEnabled is false.")
                                    // Disabled auto-refresh is reported to listeners as a failure
                                    // of type SERVER_ERROR.
                                    onComplete(BuzzAdError(BuzzAdError.Type.SERVER_ERROR))
                                },
                            )
                    disposables.add(disposable)
                }
            },
        )

        // Called after the view listener is installed; it sets state to NEXT and posts onSuccess
        // with the new wrapper.
        notifySucceeded(buzzNativeAd)
    }

    private fun attachNativeAd(
        nativeAd2ViewComponents: NativeAd2ViewComponents,
        nativeAd: NativeAd,
    ): BuzzNativeAd {
        // Each bound ad gets a new wrapper, so listeners see a distinct BuzzNativeAd object per
        // loaded ad.
        val buzzNativeAd = BuzzNativeAd(nativeAd)
        currentAd = buzzNativeAd
        nativeAd.addNativeAdEventListener(nativeAdEventListener)
        // The view components receive this view model along with the ad.
        nativeAd2ViewComponents.bindNativeAd(nativeAd, this)
        return buzzNativeAd
    }

    private fun detachNativeAd() {
        currentAd?.nativeAd?.removeNativeAdEventListener(nativeAdEventListener)
        currentAd = null
    }

    private fun onRequested() {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onRequested")
        state = State.REQUESTED
        // Posting keeps onRequest on the main thread even when a refresh triggers it elsewhere,
        // and main-looper order keeps it ahead of later results.
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach {
                it.onRequest()
            }
        }
    }

    private fun notifySucceeded(buzzNativeAd: BuzzNativeAd) {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onNext")
        state = State.NEXT
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach {
                it.onSuccess(buzzNativeAd)
            }
        }
    }

    private fun onComplete(adError: BuzzAdError) {
        BuzzLog.d(TAG, "[Native 2.0] NativeAd2StateChangedListener onComplete")
        // After this, tryLoadingNextAd ignores every call until the next bind.
        state = State.COMPLETE
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach {
                it.onFailure(adError)
            }
        }
    }

    private fun onError(adError: BuzzAdError) {
        BuzzLog.e(TAG, "[Native 2.0] NativeAd2StateChangedListener onError(${adError.type.name})")
        // Set only when the initial getNativeAd in bind fails; unlike COMPLETE it does not block
        // later refresh attempts.
        state = State.ERROR
        Handler(Looper.getMainLooper()).post {
            refreshEventsListeners.forEach {
                it.onFailure(adError)
            }
        }
    }

    /**
     * INIT lasts until the first bind; REQUESTED is followed by NEXT on success, by ERROR if the
     * first load fails, or by COMPLETE if a refresh fails or auto-refresh is off.
     */
    enum class State {
        INIT,
        REQUESTED,
        NEXT,
        COMPLETE,
        ERROR,
    }

    companion object {
        private const val TAG = "NativeAd2ViewModel"
    }
}
