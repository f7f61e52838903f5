package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.content.Context

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener

/**
 * Used when the roulette is not integrated. init does nothing so setup still succeeds. Every other
 * call throws IllegalStateException synchronously, and no listener is ever invoked.
 */
class UnintegratedBuzzAdBenefitRoulette(
    private val context: Context,
    private val appId: String,
    private val buzzRoulette: SdkFeedGame
) : BuzzAdBenefitRoulette {

    override fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService
    ) {
        // do nothing
    }

    /**
     * You can check whether roulette is available or not.
     */
    override fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener
    ) {
        // Thrown before the listener is used, so callers must catch this rather than wait for
        // onNotAvailable.
        throw IllegalStateException(ERROR_MESSAGE)
    }

    /**
     * You can get the roulette tickets you can use them in the roulette feed.
     */
    override fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        // No fallback count of zero is reported here, unlike the integrated class.
        throw IllegalStateException(ERROR_MESSAGE)
    }

    /**
     * You can get the notification status.
     */
    override fun getRouletteNotificationStatus(): Boolean {
        throw IllegalStateException(ERROR_MESSAGE)
    }

    /**
     * You can set the reward notification action.
     */
    override fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
        throw IllegalStateException(ERROR_MESSAGE)
    }

    /**
     * You can set the server notification service config.
     */
    override fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        throw IllegalStateException(ERROR_MESSAGE)
    }

    /**
     * You can set the roulette notification status.
     */
    override fun setRouletteNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener
    ) {
        throw IllegalStateException(ERROR_MESSAGE)
    }

    /**
     * Start the roulette and display roulette feed.
     */
    override fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener) {
        throw IllegalStateException(ERROR_MESSAGE)
    }

    companion object {
        /**
         * Shared message, so every unsupported call fails with the same text.
         */
        private const val ERROR_MESSAGE = "BuzzRoulette is not integrated"
    }
}
