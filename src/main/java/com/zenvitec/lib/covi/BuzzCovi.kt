/*
 * Exposes one entry point for loading a video ad's metadata and, separately, its player view. It
 * turns the public config, profile and listener types into domain parameters, and turns results
 * back into public ones. The constructor has Dagger inject the four use cases, so both load
 * methods can be called right after construction. loadAd runs the ad use case under a three-second
 * timeout and reports a BuzzCoviVideoAd or a typed error. loadView runs the view use case and
 * hands back the player view with a controller, and playback events pass through a wrapper that
 * records, under the ad key, whether the video ended. Both load methods add their subscriptions to
 * one shared CompositeDisposable.
 */
package com.zenvitec.lib.covi

import android.content.Context
import android.view.View

import com.zenvitec.lib.covi.internal.di.DaggerBuzzCoviComponent
import com.zenvitec.lib.covi.internal.domain.model.AutoPlay
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoAdParams
import com.zenvitec.lib.covi.internal.domain.model.LoadVideoViewParams
import com.zenvitec.lib.covi.internal.domain.model.VideoAd
import com.zenvitec.lib.covi.internal.domain.model.VideoAdEventListener
import com.zenvitec.lib.covi.internal.domain.model.VideoAdInvalidParameterException
import com.zenvitec.lib.covi.internal.domain.model.VideoAdNoFillException
import com.zenvitec.lib.covi.internal.domain.use_case.ApplyPersistentVideoStatusUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoAdUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.LoadVideoViewUseCase
import com.zenvitec.lib.covi.internal.domain.use_case.UpdatePersistentVideoStatusUseCase

import ad.player.CoviAdPlayerView

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class BuzzCovi() {
    /**
     * These are set by the Dagger injection in init; reading one before injection would throw, and
     * the constructor runs injection first.
     */
    internal lateinit var loadVideoAdUseCase: LoadVideoAdUseCase
    internal lateinit var loadVideoViewUseCase: LoadVideoViewUseCase<Context, CoviAdPlayerView>
    internal lateinit var updatePersistentVideoStatusUseCase: UpdatePersistentVideoStatusUseCase
    internal lateinit var applyPersistentVideoStatusUseCase: ApplyPersistentVideoStatusUseCase

    /**
     * Holds the subscriptions created by both load methods together.
     */
    private val disposable = CompositeDisposable()

    init {
        DaggerBuzzCoviComponent.create().inject(this)
    }

    /**
     * Copies the text fields from the loaded ad but takes autoPlay from the caller's config, not
     * from the ad.
     */
    private fun buildBuzzCoviVideoAd(videoAd: VideoAd, config: BuzzCoviConfig): BuzzCoviVideoAd {
        return BuzzCoviVideoAd(
            title = videoAd.title,
            description = videoAd.description,
            cta = videoAd.cta,
            iconUrl = videoAd.iconUrl,
            autoPlay = config.autoPlay
        )
    }

    fun loadAd(
        videoAdKey: String,
        config: BuzzCoviConfig,
        profile: BuzzCoviProfile,
        listener: BuzzCoviAdLoadListener
    ) {
        // If the use case does not emit within TIMEOUT_SECONDS (3 s), timeout fails the stream
        // with TimeoutException, which the error branch maps to TIMEOUT.
        val subscription = loadVideoAdUseCase
            .execute(map(videoAdKey, config, profile))
            .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .subscribe(
                { videoAd ->
                    listener.onLoaded(buildBuzzCoviVideoAd(videoAd, config))
                },
                { exception ->
                    listener.onError(
                        BuzzCoviVideoAdError(
                            type = when (exception) {
                                is VideoAdNoFillException -> BuzzCoviVideoAdError.ErrorType.NOFILL
                                is VideoAdInvalidParameterException -> {
                                    // Any exception other than no-fill, invalid parameter or
                                    // timeout becomes UNKNOWN; the cause passed below is the
                                    // exception's own cause, so it can be null.
                                    BuzzCoviVideoAdError.ErrorType.INVALID_PARAMETER
                                }
                                is java.util.concurrent.TimeoutException ->
                                    BuzzCoviVideoAdError.ErrorType.TIMEOUT
                                else -> BuzzCoviVideoAdError.ErrorType.UNKNOWN
                            },
                            message = exception.message,
                            cause = exception.cause
                        )
                    )
                }
            )
        disposable.add(subscription)
    }

    /**
     * Loads a player view for the ad key; the caller's Wi-Fi checker and event listener are
     * wrapped so the use case can query connectivity and report playback events.
     */
    fun loadView(
        context: Context,
        videoAdKey: String,
        autoPlay: BuzzCoviConfig.AutoPlay,
        loadListener: BuzzCoviViewLoadListener,
        videoAdEventListener: BuzzCoviVideoAdEventListener,
        wifiStateChecker: BuzzCoviWifiStateChecker
    ) {
        // isWifiConnected is a lambda, so connectivity is read through the checker each time the
        // use case invokes it rather than once here.
        val subscription = loadVideoViewUseCase.execute(
            LoadVideoViewParams(
                adKey = videoAdKey,
                autoPlay = map(autoPlay),
                context = context,
                eventListener = map(videoAdKey, videoAdEventListener),
                isWifiConnected = { wifiStateChecker.isWifiConnected() }
            )
        ).subscribe(
            { (coviAdPlayerView, videoController) ->
                loadListener.onLoaded(
                    coviAdPlayerView,
                    BuzzCoviVideoController(videoAdKey, videoController, applyPersistentVideoStatusUseCase)
                )
            },
            { throwable ->
                loadListener.onError(
                    BuzzCoviVideoViewError(
                        type = BuzzCoviVideoViewError.ErrorType.UNKNOWN,
                        message = throwable.message,
                        cause = throwable
                    )
                )
            }
        )
        disposable.add(subscription)
    }

    /**
     * Builds domain load parameters: every profile and config field is copied, and the enums are
     * translated one to one.
     */
    private fun map(
        videoAdKey: String,
        config: BuzzCoviConfig,
        profile: BuzzCoviProfile
    ): LoadVideoAdParams {
        return LoadVideoAdParams(
            adKey = videoAdKey,
            adId = profile.adId,
            age = profile.age,
            gender = when (profile.gender) {
                // The when has no else branch, so adding a Gender constant fails compilation until
                // a branch is added here.
                BuzzCoviProfile.Gender.MALE -> LoadVideoAdParams.Gender.MALE
                BuzzCoviProfile.Gender.FEMALE -> LoadVideoAdParams.Gender.FEMALE
            },
            autoPlay = map(config.autoPlay),
            pcode = config.pcode,
            category = config.category
        )
    }

    /**
     * Like the gender mapping, this mapping is exhaustive, so a new AutoPlay constant must be
     * mapped here before the code compiles.
     */
    private fun map(autoPlay: BuzzCoviConfig.AutoPlay): AutoPlay {
        return when (autoPlay) {
            BuzzCoviConfig.AutoPlay.ENABLED -> AutoPlay.ENABLED
            BuzzCoviConfig.AutoPlay.DISABLED -> AutoPlay.DISABLED
            BuzzCoviConfig.AutoPlay.ON_WIFI -> AutoPlay.ON_WIFI
        }
    }

    /**
     * Wraps the caller's listener so that playback events also update the persisted ended flag for
     * this ad key.
     */
    private fun map(
        videoAdKey: String,
        eventListener: BuzzCoviVideoAdEventListener
    ): VideoAdEventListener {
        return object : VideoAdEventListener {
            override fun onError() {
                eventListener.onError()
            }

            override fun onLanding() {
                eventListener.onLanding()
            }

            override fun onPause() {
                eventListener.onPause()
            }

            /**
             * A replay clears the ended flag before the caller is notified.
             */
            override fun onReplay() {
                updatePersistentVideoStatusUseCase.updateVideoPlayEnded(videoAdKey, false)
                eventListener.onReplay()
            }

            override fun onResume() {
                eventListener.onResume()
            }

            /**
             * The flag is set to true first, so it is already stored when the caller's
             * onVideoEnded runs.
             */
            override fun onVideoEnded() {
                updatePersistentVideoStatusUseCase.updateVideoPlayEnded(videoAdKey, true)
                eventListener.onVideoEnded()
            }

            /**
             * Any start, including one after an earlier end, resets the flag to false;
             * wasVideoEnded is passed on unchanged.
             */
            override fun onVideoStarted(wasVideoEnded: Boolean) {
                updatePersistentVideoStatusUseCase.updateVideoPlayEnded(videoAdKey, false)
                eventListener.onVideoStarted(wasVideoEnded)
            }
        }
    }

    /**
     * Receives the result of loadAd, or its error mapped to an error type.
     */
    interface BuzzCoviAdLoadListener {
        fun onLoaded(videoAd: BuzzCoviVideoAd)
        fun onError(videoAdError: BuzzCoviVideoAdError)
    }

    /**
     * Receives the result of loadView; onError always gets type UNKNOWN, with the original
     * throwable as its cause.
     */
    interface BuzzCoviViewLoadListener {
        fun onLoaded(videoView: View, videoController: BuzzCoviVideoController)
        fun onError(videoAdError: BuzzCoviVideoViewError)
    }

    companion object {
        /**
         * The number of seconds loadAd waits for the ad before it reports TIMEOUT.
         */
        private const val TIMEOUT_SECONDS = 3L
    }
}
