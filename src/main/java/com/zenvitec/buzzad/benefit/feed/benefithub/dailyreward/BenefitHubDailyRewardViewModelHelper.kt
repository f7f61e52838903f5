/*
 * Runs the benefit hub's daily-reward (attendance) flow. It turns remote config and
 * DailyRewardService results into BenefitHubState changes, toast messages and daily-reward
 * updates, all delivered through the constructor callbacks. Each public entry point builds an Rx
 * chain that works on the io scheduler and handles results on the main thread. Every subscription
 * goes into the shared CompositeDisposable, so disposing it cancels all pending work. Opening the
 * detail page either shows it at once for an attended reward or first requests attendance. In both
 * cases it also loads one interstitial ad, and that ad later decides whether
 * showDailyRewardInterstitial shows it or returns straight to the saved state.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.dailyreward

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragmentViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubState
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubDailyRewardEntryPoint
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Holds no screen state of its own apart from interstitialAd and reads the current screen state
 * from viewModel.state.
 */
internal class BenefitHubDailyRewardViewModelHelper(
    val viewModel: BenefitHubFragmentViewModel,
    val compositeDisposable: CompositeDisposable,
    val dailyRewardService: DailyRewardService,
    val feedRemoteConfigService: FeedRemoteConfigService,
    val setStateCallback: (BenefitHubState) -> Unit,
    val setToastMessageCallback: (String) -> Unit,
    val setDailyRewardStateCallback: (DailyReward) -> Unit,
) {

    /**
     * Set only when a load returns at least one ad and never cleared in this class, so once filled
     * it stays non-null for the helper's lifetime.
     */
    var interstitialAd: NativeAd? = null
        private set

    /**
     * Decides whether to show the check-in prompt. A disabled feature and any failure both end in
     * Idle.
     */
    fun checkCheckInAvailable() {
        compositeDisposable.add(feedRemoteConfigService.isDailyRewardEnabled()
            .flatMap { resolveDailyRewardForCheckIn(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                onCheckInAvailabilityChecked(dailyReward)
            }, { error ->
                onCheckInAvailableError(error)
            }))
    }

    /**
     * Turning a disabled flag into an error sends that case down the subscriber's error branch, so
     * it needs no separate handling.
     */
    private fun resolveDailyRewardForCheckIn(isDailyRewardEnabled: Boolean): Single<DailyReward> {
        return if (isDailyRewardEnabled) {
            dailyRewardService.getDailyReward()
        } else {
            Single.error(IllegalStateException("Daily reward is not enabled"))
        }
    }

    private fun onCheckInAvailabilityChecked(dailyReward: DailyReward) {
        setDailyRewardStateCallback(dailyReward)
        // The prompt appears only when today's attendance is not yet recorded and the service also
        // allows check-in. Otherwise the state falls back to Idle.
        if (!dailyReward.entryPoint.isAttended && dailyRewardService.isCheckInAvailable()) {
            setStateCallback(BenefitHubState.ShowDailyRewardCheckIn(dailyReward))
        } else {
            setStateCallback(BenefitHubState.Idle(viewModel.state.value))
        }
    }

    /**
     * A failed lookup is treated like "nothing to show": it is logged and the screen goes to Idle.
     */
    private fun onCheckInAvailableError(error: Throwable) {
        BuzzLog.d(TAG, "checkCheckInAvailable error: $error")
        setStateCallback(BenefitHubState.Idle(viewModel.state.value))
    }

    /**
     * Refreshes only the daily-reward data. Unlike checkCheckInAvailable it never changes the
     * screen state, and errors, including the disabled case, are only logged.
     */
    fun checkDailyReward() {
        compositeDisposable.add(feedRemoteConfigService.isDailyRewardEnabled()
            .flatMap { resolveDailyRewardForCheck(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                onDailyRewardChecked(dailyReward)
            }, { error ->
                logCheckDailyRewardError(error)
            }))
    }

    private fun resolveDailyRewardForCheck(isDailyRewardEnabled: Boolean): Single<DailyReward> {
        return if (isDailyRewardEnabled) {
            dailyRewardService.getDailyReward()
        } else {
            Single.error(IllegalStateException("Daily reward is not enabled"))
        }
    }

    private fun onDailyRewardChecked(dailyReward: DailyReward) {
        setDailyRewardStateCallback(dailyReward)
    }

    private fun logCheckDailyRewardError(error: Throwable) {
        BuzzLog.d(TAG, "checkDailyReward error: $error")
    }

    /**
     * The current time in milliseconds is recorded only when the box was ticked. The prompt is
     * dismissed to Idle either way.
     */
    fun onDailyRewardCheckInClosed(isDoNotShowTodayChecked: Boolean) {
        if (isDoNotShowTodayChecked) {
            dailyRewardService.doNotShowTodayChecked(System.currentTimeMillis())
        }
        setStateCallback(BenefitHubState.Idle(viewModel.state.value))
    }

    /**
     * Unlike the two check methods, this skips the remote-config check and asks the service
     * directly.
     */
    fun showDailyRewardDetailPage(dailyRewardEntryPoint: BenefitHubDailyRewardEntryPoint) {
        compositeDisposable.add(dailyRewardService.getDailyReward()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                onDailyRewardDetailReceived(dailyReward, dailyRewardEntryPoint)
            }, { error ->
                onDailyRewardDetailPageError(error, dailyRewardEntryPoint)
            }))
    }

    private fun onDailyRewardDetailReceived(
        dailyReward: DailyReward,
        entryPoint: BenefitHubDailyRewardEntryPoint
    ) {
        setDailyRewardStateCallback(dailyReward)
        if (dailyReward.entryPoint.isAttended) {
            // When the check-in prompt is current, Idle is stored as the return state, so closing
            // the detail page does not reopen the prompt. For example, from ShowDailyRewardCheckIn
            // the detail page gets returnState Idle(that state).
            val prevState = if (viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn) {
                BenefitHubState.Idle(viewModel.state.value)
            } else {
                viewModel.state.value!!
            }
            setStateCallback(
                BenefitHubState.ShowDailyRewardDetailPage(
                    dailyReward,
                    prevState
                )
            )
        } else {
            // For an unattended reward, the detail page opens only after requestAttendance
            // succeeds, in handleAttendanceReward.
            requestAttendance(entryPoint)
            viewModel.biEventTracker.sendEvent_DailyReward_ReceiveDailyRewardButtonClick(entryPoint)
        }
        // Interstitial loading starts in both branches and runs independently of the attendance
        // request.
        loadDailyRewardInterstitial()
    }

    private fun requestAttendance(
        entryPoint: BenefitHubDailyRewardEntryPoint,
    ) {
        compositeDisposable.add(dailyRewardService.requestAttendance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dailyReward ->
                handleAttendanceReward(dailyReward, entryPoint)
            }, { error ->
                onRequestAttendanceError(error)
            }))
    }

    private fun handleAttendanceReward(
        dailyReward: DailyReward,
        entryPoint: BenefitHubDailyRewardEntryPoint
    ) {
        setDailyRewardStateCallback(dailyReward)
        // Applies the same return-state rule as onDailyRewardDetailReceived, but reads the state
        // when the attendance response arrives.
        val prevState = if (viewModel.state.value is BenefitHubState.ShowDailyRewardCheckIn) {
            BenefitHubState.Idle(viewModel.state.value)
        } else {
            viewModel.state.value!!
        }
        setStateCallback(BenefitHubState.ShowDailyRewardDetailPage(dailyReward, prevState))
        // The toast text comes from the server response, not from string resources.
        setToastMessageCallback(dailyReward.details.attendanceResultMessage)
        // The second argument is true only when attendedDays equals maxAttendableDays: 7 of 7
        // gives true, 6 of 7 gives false.
        viewModel.biEventTracker.sendEvent_DailyReward_DailyRewardReceived(
            dailyReward.details.rewardPointAmount,
            dailyReward.details.attendedDays == dailyReward.details.maxAttendableDays,
            dailyReward.details.attendedDays,
            dailyReward.details.maxAttendableDays,
            entryPoint
        )
    }

    private fun onRequestAttendanceError(error: Throwable) {
        BuzzLog.d(TAG, "requestAttendance error: $error")
        // Wrapping the throwable in AdError yields an error type that selects the toast text.
        showAdErrorToast(AdError(error).adErrorType)
    }

    private fun showAdErrorToast(adErrorType: AdError.AdErrorType) {
        // Only CONNECTION_TIMEOUT gets the check-network message. Every other type falls back to
        // the try-again message.
        val message = when (adErrorType) {
            AdError.AdErrorType.CONNECTION_TIMEOUT -> R.string.zenvitec_feed_daily_reward_error_message_check_network
            else -> R.string.zenvitec_feed_daily_reward_error_message_try_again
        }
        setToastMessageCallback(
            BuzzAdBenefitBase.getInstance().core.applicationContext.getString(
                message
            )
        )
    }

    private fun onDailyRewardDetailPageError(
        error: Throwable,
        entryPoint: BenefitHubDailyRewardEntryPoint
    ) {
        BuzzLog.d(TAG, "showDailyRewardDetailPage error: $error")
        showAdErrorToast(AdError(error).adErrorType)
        // The button-click event is sent on failure too, so failed lookups are still counted as
        // clicks.
        viewModel.biEventTracker.sendEvent_DailyReward_ReceiveDailyRewardButtonClick(entryPoint)
    }

    /**
     * Leaving the detail page reuses its stored returnState, while any other current state is
     * wrapped in Idle. With an ad loaded, the interstitial state carries that return state;
     * without one, the screen goes straight to it.
     */
    fun showDailyRewardInterstitial() {
        val returnState = if (viewModel.state.value is BenefitHubState.ShowDailyRewardDetailPage) {
            (viewModel.state.value as BenefitHubState.ShowDailyRewardDetailPage).returnState
        } else {
            BenefitHubState.Idle(viewModel.state.value)
        }
        if (interstitialAd != null) {
            setStateCallback(BenefitHubState.ShowDailyRewardInterstitial(returnState))
        } else {
            setStateCallback(returnState)
        }
    }

    /**
     * The unit id comes from the view model. A failure is only logged and leaves interstitialAd
     * unchanged.
     */
    private fun loadDailyRewardInterstitial() {
        compositeDisposable.add(
            viewModel.getDailyRewardInterstitialUnitId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adUnitId ->
                    loadInterstitialAd(adUnitId)
                }, { error ->
                    logInterstitialUnitIdError(error)
                })
        )
    }

    private fun loadInterstitialAd(adUnitId: String) {
        // Requests a single ad through count(1) and keeps only the first. An empty result or a
        // load error leaves any previously loaded ad in place.
        NativeAdLoader(adUnitId).loadAds(
            object : NativeAdLoader.OnAdsLoadedListener {
                override fun onAdsLoaded(nativeAds: MutableCollection<NativeAd>) {
                    if (nativeAds.isNotEmpty()) {
                        interstitialAd = nativeAds.first()
                    }
                }

                override fun onLoadError(error: AdError) {
                    BuzzLog.d(TAG, "Failed to load interstitial ad: $error")
                }
            },
            NativeAdLoaderParams.Builder().count(1).build()
        )
    }

    private fun logInterstitialUnitIdError(error: Throwable) {
        BuzzLog.d(TAG, "Failed to load interstitial unit id: $error")
    }

    companion object {
        /**
         * Log tag shared by every BuzzLog call in this helper.
         */
        private const val TAG = "BenefitHubDailyRewardViewModelHelper"
    }
}
