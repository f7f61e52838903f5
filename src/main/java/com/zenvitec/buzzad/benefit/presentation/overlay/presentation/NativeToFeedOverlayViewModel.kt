/*
 * Backs the native-to-feed overlay. It asks the overlay use case whether an ad qualifies and
 * records when the overlay was last shown. It logs show and click events and loads the feed base
 * reward for display. updateBaseRewardAmount fetches on the io scheduler and pushes the result
 * into baseRewardAmount on the main thread. clear disposes pending fetches, so the owner should
 * call it when it goes away.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.di.FeedUnitId
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import ul.c_2

class NativeToFeedOverlayViewModel(
    private val overlayUseCase: NativeToFeedOverlayUseCase,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val eventTracker: NativeEventTracker,
    @FeedUnitId private val feedUnitId: String?,
    buzzAdBenefitCore: BuzzAdBenefitCore
) {

    private val disposables = CompositeDisposable()
    private val userProfile: UserProfile = buzzAdBenefitCore.userProfile
    /**
     * Receives the mapped amount after a successful fetch, which may be null, or 0 after any
     * failure. Observers read the reward from here.
     */
    val baseRewardAmount: c_2<Int> = c_2.g()

    fun canUseNativeToFeedOverlay(nativeAd: NativeAd) =
        overlayUseCase.canUseNativeToFeedOverlay(nativeAd)

    fun clear() {
        disposables.clear()
    }

    /**
     * Click and show events carry the same two attributes, whether base reward UI is visible and
     * the native type as text, and differ only in event type.
     */
    fun trackClickEvent(
        isBaseRewardUIVisible: Boolean,
        nativeType: NativeType
    ) {
        eventTracker.trackEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            eventAttributes = mapOf(
                NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible,
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.toString()
            )
        )
    }

    fun trackShowEvent(
        isBaseRewardUIVisible: Boolean,
        nativeType: NativeType
    ) {
        eventTracker.trackEvent(
            eventType = NativeEventTracker.EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            eventName = NativeEventTracker.EventName.FEED_ENTRY,
            eventAttributes = mapOf(
                NativeEventTracker.EventAttributeKey.WITH_BASE_REWARD.toString() to isBaseRewardUIVisible,
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to nativeType.toString()
            )
        )
    }

    /**
     * Each call adds a new subscription to disposables without cancelling earlier ones, so
     * overlapping calls can deliver several results in completion order.
     */
    fun updateBaseRewardAmount() {
        sl.a_2.a(
            fetchBaseRewardAmount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onBaseRewardAmountLoaded(it) },
                    { onBaseRewardAmountError(it) }
                ),
            disposables
        )
    }

    fun updateLastShownTimestamp() {
        overlayUseCase.updateLastShownTimestamp()
    }

    private fun fetchBaseRewardAmount(): Single<Int?> {
        // Without a feed unit id or a valid profile, no request is made and the error path emits
        // 0. The !! on userId relies on isProfileValid having checked it for null.
        return if (feedUnitId != null && userProfile.isProfileValid()) {
            baseRewardUseCase
                .fetchFeedBaseReward(
                    userProfile.userId!!,
                    userProfile.adId,
                    userProfile.userDeviceId,
                    feedUnitId
                )
                .map { baseReward -> baseReward.amount }
        } else {
            Single.error(Throwable("Cannot fetch base reward amount"))
        }
    }

    private fun onBaseRewardAmountLoaded(amount: Int?) {
        baseRewardAmount.onNext(amount)
    }

    /**
     * Failures are only logged at debug level and turned into 0, so observers never see the error
     * itself.
     */
    private fun onBaseRewardAmountError(throwable: Throwable) {
        BuzzLog.d(TAG, throwable)
        baseRewardAmount.onNext(0)
    }

    private fun UserProfile?.isProfileValid(): Boolean {
        // A null profile is invalid, and a valid one needs a non-null userId and adId and must not
        // be unregistered.
        return this != null && userId != null && adId != null && !this.isNotRegistered()
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayViewModel"
    }
}
