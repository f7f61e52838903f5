/*
 * Drives a feed promotion entry point: init stores the promotion, builds a navigator tagged with
 * where the promotion was placed, and starts a base reward fetch, and onImpressed fetches again.
 * Reward amounts reach observers through baseRewardAmount on the main thread, and 0 is published
 * when the profile is unusable or the fetch fails. Clicks are pushed as Unit through openFeed. All
 * fetch subscriptions collect in one CompositeDisposable, and clear disposes them and drops the
 * navigator and promotion, so init must run again before the object is reused.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

internal class FeedPromotionViewModel(
    private val feedConfig: FeedConfig,
    private val authManager: AuthManager,
    private val baseRewardUseCase: BaseRewardUseCase,
) {
    /**
     * A PublishSubject delivers only to current subscribers, so an amount published before the
     * view subscribes is lost; subscribe before calling init or onImpressed.
     */
    private val baseRewardAmountSubject = PublishSubject.create<Int>()
    private val openFeedSubject = PublishSubject.create<Unit>()

    val baseRewardAmount: PublishSubject<Int>
        get() = baseRewardAmountSubject

    val openFeed: PublishSubject<Unit>
        get() = openFeedSubject

    var feedPromotion: FeedPromotion? = null

    var navigator: BuzzAdNavigator? = null

    private val compositeDisposable = CompositeDisposable()

    private fun createNavigator(placementType: PlacementType, unitId: String): BuzzAdNavigator {
        // Only CAROUSEL maps to an entry point type, so any other placement makes init throw here,
        // before the promotion's reward fetch starts.
        val type = placementType.toEntryPointType()
            ?: throw IllegalStateException("Invalid PlacementType: $placementType")
        return BuzzAdFeed.createFeedNavigator(feedConfig).apply {
            entryPoint = EntryPoint(
                type = type,
                unitId = unitId,
            )
        }
    }

    private fun PlacementType.toEntryPointType(): EntryPoint.Type? {
        return when (this) {
            PlacementType.CAROUSEL -> EntryPoint.Type.CAROUSEL_SLIDE
            else -> null
        }
    }

    private fun fetchBaseRewardAmount(): Single<Int> {
        // An unusable profile becomes an error Single, so the subscriber's error branch publishes
        // 0 and the use case is never called; the profile is read again for each argument below,
        // and the userId check is what the !! relies on.
        return if (!isValidProfile(loadUserProfile())) {
            Single.error(Throwable("Cannot fetch base reward amount"))
        } else {
            baseRewardUseCase.fetchFeedBaseReward(
                loadUserProfile().userId!!,
                loadUserProfile().adId,
                loadUserProfile().userDeviceId,
                feedConfig.unitId,
            ).map { it.amount }
        }
    }

    private fun publishBaseRewardAmount(value: Int) {
        baseRewardAmountSubject.onNext(value)
    }

    /**
     * A profile passes only when it exists, has both a userId and an adId, and isNotRegistered()
     * returns false.
     */
    private fun isValidProfile(userProfile: UserProfile?): Boolean = userProfile != null && userProfile.userId != null && userProfile.adId != null && !userProfile.isNotRegistered()

    private fun loadUserProfile(): UserProfile = authManager.getUserProfile()

    private fun updateBaseRewardAmount() {
        // The fetch runs on the io scheduler and its result is delivered on the main thread; each
        // call publishes exactly one value, the amount or 0, unless clear disposes it first.
        val disposable =
            fetchBaseRewardAmount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        publishBaseRewardAmount(it)
                    },
                    {
                        BuzzLog.d(TAG, it)
                        // Publishing 0 on failure means observers always get a value to show
                        // instead of waiting on an error.
                        publishBaseRewardAmount(0)
                    },
                )

        // Registering the subscription lets clear cancel an in-flight fetch; a fetch cancelled
        // this way publishes nothing.
        disposable.addTo(compositeDisposable)
    }

    fun clear() {
        // clear, unlike dispose, leaves the composite usable, so a later init can add new
        // subscriptions to it.
        compositeDisposable.clear()
        navigator = null
        feedPromotion = null
    }

    fun init(feedPromotion: FeedPromotion) {
        this.feedPromotion = feedPromotion
        this.navigator = createNavigator(feedPromotion.fromPlacementType, feedPromotion.fromUnitId)
        updateBaseRewardAmount()
    }

    fun onClick() {
        openFeedSubject.onNext(Unit)
    }

    fun onImpressed() {
        updateBaseRewardAmount()
    }

    companion object {
        private const val TAG = "FeedPromotionViewModel"
    }
}
