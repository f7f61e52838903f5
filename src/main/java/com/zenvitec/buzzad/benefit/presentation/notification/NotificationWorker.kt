/*
 * Background work that, once a session key is present, posts, clears or leaves alone a push
 * notification. createWork waits for a session key and then asks the push repository which case
 * applies. To post, it preloads the feed and checks the first ad. It then takes the remote config
 * entry for the current hour, loads that entry's icon and hands both to the notification updater.
 * One NotificationInfo is filled step by step and carries the entry and the bitmap between stages.
 * Every outcome ends the work as a success within 30 seconds.
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfig
import com.zenvitec.buzzad.benefit.core.models.PushRemoteConfigEntry
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.notification.domain.NotificationInfo
import com.zenvitec.lib.BuzzLog
import imageloader.BitmapTarget
import imageloader.ImageLoader
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Takes its collaborators directly. The two-argument constructor below is the one a reflective
 * worker factory can call.
 */
class NotificationWorker (
    private val context: Context,
    workerParams: WorkerParameters,
    private val authManager: AuthManager,
    private val notificationUpdater: NotificationUpdater,
    private val pushRepository: PushRepository,
    private val pushConfig: PushConfig
) : RxWorker(context, workerParams) {

    companion object {
        private val className: String = NotificationWorker::class.java.name
    }

    private val logTag: String = "NotificationWorker"
    private val imageLoader: ImageLoader = ImageLoader.Builder(context).build()

    /**
     * Bridges the image loader's callbacks into the Single built in getIconBitmap2.
     */
    interface ImageLoadListener {
        fun onSuccess(bitmap: Bitmap?)
        fun onError()
    }

    /**
     * Gets its collaborators from the BuzzAdBenefitBase singleton and throws IllegalStateException
     * when no PushConfig is configured, so the base must be set up first.
     */
    constructor(
        context: Context,
        workerParams: WorkerParameters
    ) : this(
        context,
        workerParams,
        BuzzAdBenefitBase.getInstance().core.authManager,
        DefaultNotificationUpdater(),
        PushRepository(PreferenceStore(context, BuzzAdBenefitBase.getInstance().core.appId), PushHourParser(context)),
        (BuzzAdBenefitBase.getInstance().config.pushConfig ?: throw IllegalStateException("PushConfig is not set")) as PushConfig
    )

    /**
     * A null URL reports an error at once without using the loader. Otherwise the result arrives
     * later through the target's callbacks.
     */
    private fun fetchBitmap2(url: String?, imageLoadListener: ImageLoadListener) {
        if (url == null) {
            imageLoadListener.onError()
            return
        }

        val bitmapTarget: BitmapTarget = object : BitmapTarget {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                BuzzLog.e(logTag, "Failed to fetch bitmap.")
                imageLoadListener.onError()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
            }

            override fun onBitmapLoaded(bitmap: Bitmap?, from: ImageLoader.LoadSource?) {
                // The bitmap is passed on as is, even when it is null.
                imageLoadListener.onSuccess(bitmap)
            }
        }

        imageLoader.load(url).into(bitmapTarget)
    }

    /**
     * An ad is valid only when its title, description, creative click URL and call to action are
     * all non-empty and its reward is positive. For example, an ad with reward 0, or a null ad,
     * gives false.
     */
    private fun isValidNativeAd2(nativeAd: NativeAd?): Boolean {
        return nativeAd?.let {
            (!it.ad.title.isNullOrEmpty()
                    && !it.ad.description.isNullOrEmpty()
                    && !it.ad.creative?.clickUrl.isNullOrEmpty()
                    && !it.ad.callToAction.isNullOrEmpty()
                    && it.ad.reward > 0)
        } ?: false
    }

    /**
     * Picks the entry for the current local hour (0–23). A missing config, or no entry for that
     * hour, fails the Single, and createWork's error handler then ends the work.
     */
    private fun getPushRemoteConfig2(): Single<PushRemoteConfigEntry> {
        return Single.create(SingleOnSubscribe<PushRemoteConfigEntry> { emitter ->
            val pushRemoteConfig = loadPushRemoteConfig()
            BuzzLog.d(logTag, "BuzzAdPush requestNotification pushRemoteConfig = ${pushRemoteConfig}")
            if (pushRemoteConfig != null) {
                val currentHour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                val pushRemoteConfigEntity = pushRemoteConfig.getPushRemoteConfigEntity(currentHour)
                if (pushRemoteConfigEntity != null) {
                    emitter.onSuccess(pushRemoteConfigEntity)
                } else {
                    emitter.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfigEntity is empty"))
                }
            } else {
                emitter.tryOnError(IllegalStateException("BuzzAdPush pushRemoteConfig is empty"))
            }
        })
    }

    /**
     * Posts only when an earlier step stored an entry. The icon may still be null here.
     */
    private fun updateNotification2(notificationInfo: NotificationInfo): Single<Boolean> {
        return Single.create(SingleOnSubscribe<Boolean> {
            val pushRemoteConfigEntry = notificationInfo.pushRemoteConfigEntry
            if (pushRemoteConfigEntry != null) {
                postNotification(pushRemoteConfigEntry, notificationInfo.iconBitmap)
                it.onSuccess(true)
            } else {
                it.tryOnError(IllegalStateException("BuzzAdPush ad is not valid"))
            }
        })
    }

    /**
     * Polls every 100 ms for at most 20 ticks (about 2 s) and emits true once the user profile has
     * a non-empty session key. If no key appears, it completes without emitting, and the rest of
     * createWork is skipped.
     */
    private fun waitSessionKeyProcess2() : Observable<Boolean> {
        BuzzLog.d(logTag, "BuzzAdPush waitSessionKeyProcess")
        // This flag is shared by takeWhile and the inner observables. The tick that finds the key
        // sets it, and the next tick then fails takeWhile, so true is emitted exactly once.
        var result = false
        // Ticks are observed on the main thread, so the session key is read there.
        return Observable.interval(100, 100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .take(20)
            .takeWhile { !result }
            .flatMap { t ->
                Observable.create<Boolean> { emitter ->
                    val sessionKey = BuzzAdBenefitBase.getInstance().core.userProfile?.sessionKey
                    if (!sessionKey.isNullOrEmpty()) {
                        result = true
                        BuzzLog.d(logTag, "BuzzAdPush waitSessionKeyProcess $t session key found")
                        if (!emitter.isDisposed) { emitter.onNext(result)}
                    }

                    // Each inner observable completes on every tick, found or not, so flatMap
                    // finishes only when the interval stops.
                    if (!emitter.isDisposed) {
                        emitter.onComplete()
                    }
                }
            }
    }

    /**
     * Preloads the feed for pushConfig.unitId. The Single succeeds only if the first native ad
     * passes isValidNativeAd2, and a preload error or an invalid ad fails it.
     */
    private fun checkIfFirstFeedAdIsValid2(): Single<Boolean> {
        return Single.create {
            BuzzLog.d(logTag, "BuzzAdPush preload")
            val feedHandler = FeedHandler(pushConfig.unitId)
            feedHandler.preload(object : FeedHandler.FeedPreloadListener {
                override fun onPreloaded() {
                    if (isValidNativeAd2(feedHandler.getFirstNativeAd())) {
                        it.onSuccess(true)
                    } else {
                        it.tryOnError(IllegalStateException("BuzzAdPush onPreloaded Invalid NativeAd"))
                    }
                }

                override fun onError(error: AdError?) {
                    if (!it.isDisposed) {
                        it.tryOnError(IllegalStateException("BuzzAdPush preloadNativeAd onError"))
                    }
                }
            })
        }
    }

    /**
     * A failed icon load does not stop the chain: both callbacks succeed, and only onSuccess
     * stores a bitmap. The Single fails only when no entry was stored.
     */
    private fun getIconBitmap2(notificationInfo: NotificationInfo): Single<Boolean> {
        return Single.create(SingleOnSubscribe<Boolean> {
            notificationInfo.pushRemoteConfigEntry?.let { pushRemoteConfig ->
                fetchBitmap2(pushRemoteConfig.icon, object :
                    ImageLoadListener {
                    override fun onSuccess(bitmap: Bitmap?) {
                        notificationInfo.iconBitmap = bitmap
                        it.onSuccess(true)
                    }

                    override fun onError() {
                        BuzzLog.d(logTag, "PushRemoteConfigEntry does not have icon.")
                        it.onSuccess(true)
                    }
                })
            } ?: it.tryOnError(IllegalStateException("BuzzAdPush fail to load icon bitmap"))
        })
    }

    /**
     * Records the last-notified time in the repository after the updater has been called.
     */
    private fun postNotification(pushRemoteConfigEntry: PushRemoteConfigEntry?, iconBitmap: Bitmap?) {
        notificationUpdater.update(context, pushRemoteConfigEntry, iconBitmap, pushConfig)
        pushRepository.setLastNotifiedAt()
    }

    override fun createWork(): Single<ListenableWorker.Result> {
        return Single.create(SingleOnSubscribe<ListenableWorker.Result> { emitter ->
            val notificationInfo = NotificationInfo(authManager.userProfile)

            val disposable = waitSessionKeyProcess2()
                .flatMap {
                    // Notifying takes precedence when both conditions hold. Clearing and the no-op
                    // case emit nothing, so the later stages never run and the chain completes.
                    when {
                        pushRepository.needToNotify() -> {
                            checkIfFirstFeedAdIsValid2()
                                .toObservable()
                        }
                        pushRepository.needToClearNotification() -> {
                            BuzzLog.d(logTag, "BuzzAdPush createWork clearNotification")
                            // Cancels the notification by pushConfig.notificationId.
                            NotificationManagerCompat.from(context).cancel(pushConfig.notificationId)
                            Observable.empty()
                        }
                        else -> {
                            Observable.empty()
                        }
                    }
                }
                .flatMapSingle {
                    // The true from the ad check is ignored. Reaching this stage is what matters.
                    getPushRemoteConfig2()
                }
                .flatMapSingle {
                    // Stored on the shared NotificationInfo so the icon and posting steps can read
                    // it.
                    notificationInfo.pushRemoteConfigEntry = it
                    getIconBitmap2(notificationInfo)
                }
                .flatMapSingle {
                    BuzzLog.d(logTag, "BuzzAdPush createWork updateNotification")
                    updateNotification2(notificationInfo)
                }
                // Every outcome, including errors and the timeout, ends the work as a success
                .timeout(30000, TimeUnit.MILLISECONDS)
                .subscribe({
                    BuzzLog.d(logTag, "BuzzAdPush createWork onSuccess result $it")
                    // After a successful post, onNext and then onComplete both call
                    // emitter.onSuccess. The single emitter ignores the second call.
                    emitter.onSuccess(ListenableWorker.Result.success())
                }, {
                    BuzzLog.d(logTag, "${it.message}")
                    emitter.onSuccess(ListenableWorker.Result.success())
                }, {
                    BuzzLog.d(logTag, "BuzzAdPush createWork onCompleted")
                    emitter.onSuccess(ListenableWorker.Result.success())
                })
            // Disposing the work Single also disposes the whole chain, including the polling and
            // the timeout.
            emitter.setDisposable(disposable)
        })
    }

    /**
     * Returns whatever config the push repository holds, which may be null.
     */
    fun loadPushRemoteConfig(): PushRemoteConfig? {
        return pushRepository.getPushRemoteConfig()
    }
}
