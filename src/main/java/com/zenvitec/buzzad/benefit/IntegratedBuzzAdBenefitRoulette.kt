/*
 * Connects the SDK's roulette API to an SdkFeedGame instance and adds profile setup and a remote
 * on/off flag before each launch. init stores the feed config, the profile use case and the remote
 * config service, then initialises the game and registers a session-ready receiver that sets the
 * game profile once a user ID exists. checkRouletteAvailability drives the main path: it sets the
 * profile if the game has none, reads the remote flag, passes it to the game, launches, and
 * reports availability on the main thread. The other public calls forward straight to the game,
 * and the subscriptions made here are kept in one CompositeDisposable.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import com.zenvitec.lib.BuzzLog

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * init must run before any call that reaches the lateinit fields, such as
 * checkRouletteAvailability or isFeedRouletteEnabled. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
class IntegratedBuzzAdBenefitRoulette(
    private val context: Context,
    private val appId: String,
    private val buzzRoulette: SdkFeedGame
) : BuzzAdBenefitRoulette {
    private lateinit var buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    private lateinit var getExternalProfileUseCase: GetExternalProfileUseCase
    /**
     * This can stay null. If it does, checkRouletteAvailability throws when no profile is set yet,
     * and the session-ready path skips setting the profile.
     */
    private var feedConfig: FeedConfig? = null
    /**
     * Holds the subscriptions started by checkRouletteAvailability,
     * getAvailableRouletteTicketCount and setRouletteProfileIfUnset.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    ) {
        this.feedConfig = feedConfig
        this.getExternalProfileUseCase = getExternalProfileUseCase
        this.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService
        // Runs after the fields are assigned because the session-ready receiver registered there
        // reads feedConfig and may call getExternalProfileUseCase.
        initBuzzRoulette()
    }

    /**
     * You can check whether roulette is available or not.
     */
    override fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener
    ) {
        // The profile check picks the chain. With no profile, the external profile is fetched and
        // set first. With one, only the remote flag is read before launch.
        val disposable = if (!buzzRoulette.isProfileSet()) {
            // This is thrown synchronously to the caller before any subscription exists, so the
            // listener gets no callback in this case.
            val feedConfig = feedConfig ?: throw IllegalStateException("FeedConfig is not set")
            setRouletteProfileUserAndLaunch(context, userProfile, feedConfig.unitId)
        } else {
            rouletteLaunch(context)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isLaunched ->
                if (isLaunched && buzzRoulette.isAvailable()) {
                    rouletteAvailabilityListener.onAvailable()
                } else {
                    rouletteAvailabilityListener.onNotAvailable()
                }
            }, {
                // Any error in the chain, including a failed profile fetch or a failed remote
                // config read, is reported as not available rather than rethrown.
                rouletteAvailabilityListener.onNotAvailable()
            })
        disposables.add(disposable)
    }

    /**
     * You can get the roulette tickets you can use them in the roulette feed.
     */
    override fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        val disposable = getBuzzRouletteNotificationCount().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                rouletteAvailableTicketCountListener.onCountFetched(it)
            }, {
                // A failed count fetch is reported as zero tickets, so the listener cannot tell an
                // error from an empty count.
                rouletteAvailableTicketCountListener.onCountFetched(0)
            })

        disposables.add(disposable)
    }

    /**
     * getAvailableRouletteTicketCount adds the thread switching and error handling. When this is
     * called directly, errors reach the caller's subscriber.
     */
    fun getBuzzRouletteNotificationCount(): Single<Int> {
        return buzzRoulette.getNotificationCount()
    }

    /**
     * You can get the notification status.
     */
    override fun getRouletteNotificationStatus(): Boolean {
        return buzzRoulette.getNotificationStatus()
    }

    /**
     * You can set the reward notification action.
     */
    override fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
        buzzRoulette.setNotificationAction(rouletteNotificationAction)
    }

    /**
     * You can set the server notification service config.
     */
    override fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        buzzRoulette.setNotificationServiceConfig(rouletteNotificationServiceConfig)
    }

    /**
     * You can set the roulette notification status.
     */
    override fun setRouletteNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener
    ) {
        buzzRoulette.setNotificationStatus(context, useNotification, rouletteNotificationStatusListener)
    }

    /**
     * Start the roulette and display roulette feed.
     */
    override fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener) {
        buzzRoulette.start(
            activity,
            RouletteStartListenerAdapter(
                rouletteStartListener
            )
        )
    }

    fun getExternalProfile(unitId: String): Single<ExternalProfile> {
        return getExternalProfileUseCase.execute(unitId)
    }

    /**
     * Called from the session-ready receiver. A null adId, a null feedConfig or an existing
     * profile makes it do nothing. Fetch failures are only logged.
     */
    private fun setRouletteProfileIfUnset(adId: String?, feedConfig: FeedConfig?) {
        val nonNullAdId = adId ?: return
        if (!buzzRoulette.isProfileSet()) {
            feedConfig?.let { config ->
                getExternalProfileUseCase.execute(config.unitId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ externalProfile ->
                        setBuzzRouletteProfile(externalProfile, nonNullAdId)

                    }, { throwable ->
                        BuzzLog.e(TAG, "Fail to get externalProfile: $throwable")
                    }).also { disposables.add(it) }
            }
        }
    }

    fun isFeedRouletteEnabled(): Single<Boolean> {
        return buzzAdBenefitRemoteConfigService.isFeedRouletteEnabled()
    }

    /**
     * Because of observeOn, the flatMap body runs on the main thread. doOnError only logs, and the
     * error still reaches the subscriber.
     */
    fun rouletteLaunch(context: Context): Single<Boolean> {
        // The remote flag must be passed to setZenvitecEnabled before launch, so the game starts
        // with the current setting.
        return isFeedRouletteEnabled().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { isFeedRouletteEnabled ->
                setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled)
                buzzRouletteLaunch(context)
            }
            .doOnError { throwable: Throwable ->
                BuzzLog.e(TAG, "Fail to get isFeedRouletteEnabled: $throwable")
            }

    }

    /**
     * The steps run in a fixed order: fetch the external profile for unitId, set it with the
     * user's adId, read the remote flag, pass the flag to the game, then launch. A failure at any
     * step skips the rest, is logged, and is passed on.
     */
    fun setRouletteProfileUserAndLaunch(
        context: Context,
        profile: UserProfile,
        unitId: String
    ): Single<Boolean> {
        return getExternalProfile(unitId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { externalProfile ->
                setBuzzRouletteProfile(externalProfile, profile.adId)
                // The flag is read only after the profile is set, so a failed profile fetch
                // prevents both the flag read and the launch.
                isFeedRouletteEnabled()
            }
            .flatMap { isFeedRouletteEnabled ->
                setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled)
                buzzRouletteLaunch(context)
            }
            .doOnError { throwable: Throwable ->
                BuzzLog.e(
                    TAG,
                    "Fail to setRouletteProfileUserAndLaunch: $throwable"
                )
            }
    }

    fun initBuzzRoulette() {
        // The game gets the application-level context rather than the context passed to this
        // class.
        buzzRoulette.init(context.applicationContext as Application, appId)

        // Game init && Game Profile set
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The profile is read when the broadcast arrives, not when the receiver is
                // registered, so it holds the values current at that moment.
                val userProfile = BuzzAdBenefit.getInstance().core.userProfile
                // TextUtils.isEmpty treats null and "" alike, so either one skips profile setup
                // for this broadcast.
                if(!TextUtils.isEmpty(userProfile.userId)){
                    setRouletteProfileIfUnset(userProfile.adId,feedConfig)
                }
            }
        }, BuzzAdBenefit.getInstance().core.userProfile)
    }

    fun setBuzzRouletteProfile(externalProfile: ExternalProfile, adId: String) {
        buzzRoulette.setProfile(externalProfile, adId)
    }

    /**
     * Returns the game's launch result as a SingleSource so the flatMap steps above can return it
     * directly.
     */
    fun buzzRouletteLaunch(context: Context): SingleSource<Boolean> {
        return buzzRoulette.launch(context)
    }

    fun setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled: Boolean) {
        buzzRoulette.setZenvitecEnabled(isFeedRouletteEnabled)
    }

    companion object {
        const val TAG: String = "BuzzAdBenefitRoulette"
    }
}
