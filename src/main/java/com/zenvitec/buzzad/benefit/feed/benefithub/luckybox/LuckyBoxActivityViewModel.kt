/*
 * Drives a daily lucky box screen: it loads the box detail and up to three native ads, then
 * publishes one ViewState at a time through LiveData for the activity to render. Attending and
 * reviving a day take two steps: requestAttend or requestRevival posts ShowInterstitialVideoAd,
 * and closeVideoAd later reads that state's reason to call the service. The callbacks that re-post
 * Loaded all reuse the cached luckyBoxDetail, cpmAd and cpcAd fields, and do nothing until the
 * first load has succeeded. A separate coroutine started at construction fetches the total reward
 * and falls back to a fixed default on any failure.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxAlreadyRewardedError
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState.REWARDED
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxState.SKIPPED
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.LuckyBoxBiEventTracker
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Construction starts two network loads through init, so the view model begins fetching as soon as
 * it is created.
 */
class LuckyBoxActivityViewModel(
    private val luckyBoxService: LuckyBoxService,
    val luckyBoxUnitId: String,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase,
) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Every update goes through postValue, so a read of value sees the last state applied on the
     * main thread.
     */
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Holds the revival text after a non-consecutive revival; onShowToast posts null afterwards,
     * and observers get that null as its own value.
     */
    private val _revivalToastMessage = MutableLiveData<String?>()
    val revivalToastMessage: LiveData<String?>
        get() = _revivalToastMessage

    private val _totalReward = MutableLiveData<Int>()
    val totalReward: LiveData<Int>
        get() = _totalReward

    val luckyBoxBiEventTracker = LuckyBoxBiEventTracker(luckyBoxUnitId)

    /**
     * Stays null until loadDetail succeeds, and is replaced after each successful attendance or
     * revival; the methods that read it skip their state change while it is null.
     */
    private var luckyBoxDetail: LuckyBoxDetail? = null

    /**
     * Only loadCpmAd and loadCpcAd write these; a load error leaves the previous ad in place,
     * while an empty result overwrites it with null.
     */
    private var cpmAd: NativeAd? = null
    private var cpcAd: NativeAd? = null

    /**
     * Both jobs run concurrently in viewModelScope, so the total reward may arrive before or after
     * the first Loaded state.
     */
    init {
        loadDetail()
        viewModelScope.launch {
            val remoteTotalReward =
                withContext(Dispatchers.IO) {
                    // Request data comes from index 0 and the first filter name at index 0; an
                    // empty filter list throws inside flatMap and becomes an error that
                    // onErrorReturn handles.
                    feedRemoteConfigService.getFeedRemoteConfig().flatMap { feedRemoteConfig ->
                        val requestData =
                            feedRemoteConfig.getRequestData(0, feedRemoteConfig.getFilterNames(0)[0])
                        if (requestData == null) {
                            Single.error<Int>(Exception("FeedRequestData is null"))
                        } else {
                            // A synchronous throw from getReward falls back to the default here.
                            // Errors emitted by the returned Single, or the null-request error
                            // above, fall back to the default before await.
                            try {
                                remoteRetrieveTotalRewardUseCase.getReward(
                                    false,
                                    requestData.revenueTypes,
                                    requestData.categories,
                                    requestData.cpsCategories,
                                )
                            } catch (e: Exception) {
                                BuzzLog.d(TAG, "Failed to load total reward: ${e.message}")
                                // The default is a Long constant, so 135_000L.toInt() yields
                                // 135000.
                                Single.just(DEFAULT_REMOTE_DEFAULT_TOTAL_REWARD.toInt())
                            }
                        }
                    }.onErrorReturn { e ->
                        BuzzLog.d(TAG, "Failed to load total reward: ${e.message}")
                        DEFAULT_REMOTE_DEFAULT_TOTAL_REWARD.toInt()
                    }.await()
                }
            // The value is either the remote total or 135000, because every failure path above
            // returns the default.
            _totalReward.postValue(remoteTotalReward)
        }
    }

    /**
     * Replaces the pending interstitial state with Loaded and no covi ad, which also lets later
     * attend or revival requests pass their guards.
     */
    fun onVideoAdError() {
        val luckyBoxDetail = luckyBoxDetail ?: return
        _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, null, cpcAd))
    }

    fun onAttendanceComplete() {
        // 전일 출석 완료에 의한 Consecutive reward 팝업 보여주어야 하는지 판단
        val luckyBoxDetail = luckyBoxDetail
        // Example: seven REWARDED states post ShowConsecutiveReward, while a single SKIPPED among
        // them posts Loaded instead.
        if (luckyBoxDetail != null && luckyBoxDetail.states.all { it == REWARDED }) {
            _viewState.postValue(ViewState.ShowConsecutiveReward(luckyBoxDetail))
        } else {
            this.luckyBoxDetail?.let { luckyBoxDetail ->
                _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, null, cpcAd))
            }
        }
    }

    fun onConsecutiveRewardComplete() {
        luckyBoxDetail?.let { luckyBoxDetail ->
            _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, null, cpcAd))
        }
    }

    fun onRevivalTutorialComplete() {
        luckyBoxDetail?.let { luckyBoxDetail ->
            _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, null, cpcAd))
        }
    }

    fun onShowToast() {
        _revivalToastMessage.postValue(null)
    }

    fun requestAttend() {
        // Ignores repeat taps while an interstitial is pending, so a second video cannot be
        // queued.
        if (viewState.value is ViewState.ShowInterstitialVideoAd) {
            return
        }
        // The click event is sent even when the detail is still null, although no state change
        // follows in that case.
        luckyBoxBiEventTracker.sendEvent_LuckyBoxParticipationClick_ParticipationClick()
        luckyBoxDetail?.let { luckyBoxDetail ->
            _viewState.postValue(
                ViewState.ShowInterstitialVideoAd(
                    reason = ViewState.InterstitialVideoReason.Attend(
                        day = luckyBoxDetail.today,
                    ),
                ),
            )
        }
    }

    /**
     * The day is not checked here; it goes unchanged to luckyBoxService.requestRevival once the
     * video is closed.
     */
    fun requestRevival(day: Int) {
        val luckyBoxDetail = luckyBoxDetail ?: return
        // With no revivals left, the call returns with no state change and no event.
        if (luckyBoxDetail.revivableCount <= 0) return
        if (viewState.value is ViewState.ShowInterstitialVideoAd) {
            return
        }
        _viewState.postValue(
            ViewState.ShowInterstitialVideoAd(
                reason = ViewState.InterstitialVideoReason.Revival(day = day),
            ),
        )
    }

    /**
     * Does nothing unless the current state is ShowInterstitialVideoAd, so it must follow
     * requestAttend or requestRevival.
     */
    fun closeVideoAd() {
        val viewState = _viewState.value
        if (viewState is ViewState.ShowInterstitialVideoAd) {
            val reason = viewState.reason
            if (reason is ViewState.InterstitialVideoReason.Attend) {
                // Only the attendance path posts Loading first; the revival path keeps the
                // interstitial state until its result arrives.
                _viewState.postValue(ViewState.Loading)
                viewModelScope.launch {
                    try {
                        val luckyBoxDetail = luckyBoxService.requestAttendance(reason.day)
                        // Both ads load one after the other after attendance succeeds; the CPM ad
                        // is taken from the cache rather than reloaded.
                        val cpcAd = loadCpcAd()
                        val coviAd = loadCoviVideoAd()
                        _viewState.postValue(ViewState.AfterAttendance(luckyBoxDetail, cpmAd, cpcAd, coviAd))
                        // The cache is updated only after the new state is posted, and only on
                        // success.
                        this@LuckyBoxActivityViewModel.luckyBoxDetail = luckyBoxDetail
                    } catch (e: Exception) {
                        when (e) {
                            is UnknownHostException -> {
                                _viewState.postValue(ViewState.Error(ViewState.ErrorType.NetworkError))
                            }
                            is LuckyBoxAlreadyRewardedError -> {
                                // Falls back to the cached detail; if it is null, the return
                                // leaves Loading on screen and also skips the log line below.
                                val luckyBoxDetail = luckyBoxDetail ?: return@launch
                                _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, null, cpcAd))
                            }
                            else -> {
                                _viewState.postValue(ViewState.Error(ViewState.ErrorType.ServerError))
                            }
                        }
                        BuzzLog.d(TAG, "Failed to attend LuckyBox: ${e.message}")
                    }
                }
            } else if (reason is ViewState.InterstitialVideoReason.Revival) {
                viewModelScope.launch {
                    try {
                        val luckyBoxDetail = luckyBoxService.requestRevival(reason.day)
                        // The state check runs on the main thread, though both branches still use
                        // postValue.
                        withContext(Dispatchers.Main) {
                            var isConsecutive = true
                            // The labeled run exits on the first state that is not REWARDED, which
                            // matches states.all; for example [REWARDED, SKIPPED, REWARDED] stops
                            // at index 1 with isConsecutive false.
                            run loop@{
                                luckyBoxDetail.states.forEach {
                                    if (it != REWARDED) {
                                        // reward 된게 아닌게 하나라도 있다면
                                        isConsecutive = false
                                        return@loop
                                    }
                                }
                            }
                            if (isConsecutive) {
                                _viewState.postValue(ViewState.ShowConsecutiveReward(luckyBoxDetail))
                            } else {
                                _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, null, cpcAd))
                                // The toast appears only on the non-consecutive path; a null
                                // revivalText posts nothing.
                                luckyBoxDetail.revivalText?.let { _revivalToastMessage.postValue(it) }
                            }
                        }
                        // As in attendance, the new detail is cached after the state has been
                        // posted.
                        this@LuckyBoxActivityViewModel.luckyBoxDetail = luckyBoxDetail
                    } catch (e: Exception) {
                        when (e) {
                            is UnknownHostException -> {
                                _viewState.postValue(ViewState.Error(ViewState.ErrorType.NetworkError))
                            }
                            else -> {
                                _viewState.postValue(ViewState.Error(ViewState.ErrorType.ServerError))
                            }
                        }
                        BuzzLog.d(TAG, "Failed to revive LuckyBox: ${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Also used to retry after an error; every call posts Loading first and then a result or an
     * Error.
     */
    fun loadDetail() {
        _viewState.postValue(ViewState.Loading)
        viewModelScope.launch {
            try {
                val luckyBoxDetail = luckyBoxService.getLuckyBoxDetail()
                this@LuckyBoxActivityViewModel.luckyBoxDetail = luckyBoxDetail
                // today is 1-based, so today = 3 reads states[2]; an index outside states throws
                // and ends in the ServerError branch below.
                val coviAd =
                    if (luckyBoxDetail.states[luckyBoxDetail.today - 1] == REWARDED) {
                        loadCoviVideoAd()
                    } else {
                        null
                    }
                // The covi and CPC ads are requested only when today is already REWARDED, and they
                // load one after the other.
                val cpcAd =
                    if (luckyBoxDetail.states[luckyBoxDetail.today - 1] == REWARDED) {
                        loadCpcAd()
                    } else {
                        null
                    }
                // The CPM ad is requested on every load, whatever today's state is.
                val cpmAd = loadCpmAd()
                // The tutorial state is chosen when it has not been shown and any day is SKIPPED;
                // it carries only the CPM ad and drops the covi and CPC ads loaded above.
                if (!luckyBoxDetail.hasShownTutorial &&
                    luckyBoxDetail.states.contains(SKIPPED)
                ) {
                    _viewState.postValue(ViewState.LoadedWithRevivalTutorial(luckyBoxDetail, cpmAd))
                    return@launch
                } else {
                    _viewState.postValue(ViewState.Loaded(luckyBoxDetail, cpmAd, coviAd, cpcAd))
                }
            } catch (e: Exception) {
                // Only UnknownHostException counts as a network error; every other exception,
                // index errors included, maps to ServerError.
                when (e) {
                    is UnknownHostException -> {
                        _viewState.postValue(ViewState.Error(ViewState.ErrorType.NetworkError))
                    }
                    else -> {
                        _viewState.postValue(ViewState.Error(ViewState.ErrorType.ServerError))
                    }
                }
                BuzzLog.d(TAG, "Failed to load LuckyBox detail: ${e.message}")
            }
        }
    }

    /**
     * Retrying reloads the whole detail and all of its ads from scratch.
     */
    fun onViewStateError() {
        loadDetail()
    }

    /**
     * Releases the Rx container before the base class clears the view model.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Wraps the callback loader in a suspend call that asks for one "cpm" ad, takes the first
     * result and resumes with null on an empty result or a load error.
     */
    private suspend fun loadCpmAd() =
        suspendCoroutine<NativeAd?> { continuation ->
            val loader = NativeAdLoader(luckyBoxUnitId)
            loader.loadAds(
                object : NativeAdLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                        val ad =
                            if (nativeAds.isNotEmpty()) {
                                nativeAds.first()
                            } else {
                                BuzzLog.d(TAG, "Failed to load ad ad: No ad")
                                null
                            }
                        cpmAd = ad
                        continuation.resume(ad)
                    }

                    override fun onLoadError(error: AdError) {
                        BuzzLog.d(TAG, "Failed to load ad. type: ${error.adErrorType}, message: ${error.message}")
                        continuation.resume(null)
                    }
                },
                NativeAdLoaderParams.Builder().count(1).revenueTypes(arrayOf("cpm")).build(),
            )
        }

    /**
     * Same bridge as loadCpmAd but for one "cpc" ad; its result also updates the cpcAd cache.
     */
    private suspend fun loadCpcAd() =
        suspendCoroutine<NativeAd?> { continuation ->
            val loader = NativeAdLoader(luckyBoxUnitId)
            loader.loadAds(
                object : NativeAdLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                        val ad =
                            if (nativeAds.isNotEmpty()) {
                                nativeAds.first()
                            } else {
                                BuzzLog.d(TAG, "Failed to load cpc ad: No ad")
                                null
                            }
                        cpcAd = ad
                        continuation.resume(ad)
                    }

                    override fun onLoadError(error: AdError) {
                        BuzzLog.d(TAG, "Failed to load cpc ad. type: ${error.adErrorType}, message: ${error.message}")
                        continuation.resume(null)
                    }
                },
                NativeAdLoaderParams.Builder().count(1).revenueTypes(arrayOf("cpc")).build(),
            )
        }

    /**
     * Requests one ad of revenue type "cpy"; the result is returned without being cached, so
     * re-posted Loaded states carry null for it.
     */
    private suspend fun loadCoviVideoAd() =
        suspendCoroutine<NativeAd?> { continuation ->
            val loader = NativeAdLoader(luckyBoxUnitId)
            loader.loadAds(
                object : NativeAdLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(nativeAds: Collection<NativeAd>) {
                        val ad =
                            if (nativeAds.isNotEmpty()) {
                                nativeAds.first()
                            } else {
                                BuzzLog.d(TAG, "Failed to load ad ad: No ad")
                                null
                            }
                        continuation.resume(ad)
                    }

                    override fun onLoadError(error: AdError) {
                        BuzzLog.d(TAG, "Failed to load covi ad. type: ${error.adErrorType}, message: ${error.message}")
                        continuation.resume(null)
                    }
                },
                NativeAdLoaderParams.Builder().count(1).revenueTypes(arrayOf("cpy")).build(),
            )
        }

    /**
     * The activity renders one of these states at a time; the ad fields may be null whenever a
     * load found no ad.
     */
    sealed class ViewState {
        object Loading : ViewState()

        data class LoadedWithRevivalTutorial(val detail: LuckyBoxDetail, val ad: NativeAd?) : ViewState()

        /**
         * Carries the CPC and covi ads fetched right after attendance, plus the cached CPM ad.
         */
        data class AfterAttendance(val detail: LuckyBoxDetail, val ad: NativeAd?, val cpcAd: NativeAd?, val coviAd: NativeAd?) : ViewState()

        /**
         * The reason decides which service call closeVideoAd makes and which day it passes.
         */
        data class ShowInterstitialVideoAd(val reason: InterstitialVideoReason) : ViewState()

        /**
         * Only loadDetail fills coviAd; every other path that builds Loaded passes null for it.
         */
        data class Loaded(val detail: LuckyBoxDetail, val ad: NativeAd?, val coviAd: NativeAd?, val cpcAd: NativeAd?) : ViewState()

        data class Error(val errorType: ErrorType) : ViewState()

        data class ShowConsecutiveReward(
            val luckyBoxDetail: LuckyBoxDetail,
        ) : ViewState()

        /**
         * UnknownHostException maps to NetworkError; every other failure in the load, attendance
         * or revival paths maps to ServerError.
         */
        sealed class ErrorType {
            object NetworkError : ErrorType()

            object ServerError : ErrorType()
        }

        sealed class InterstitialVideoReason {
            data class Attend(val day: Int) : InterstitialVideoReason()

            data class Revival(val day: Int) : InterstitialVideoReason()
        }
    }

    companion object {
        private const val TAG = "LuckyBoxActivityViewModel"
        /**
         * This is the fallback for the total reward when loading it fails.
         */
        private const val DEFAULT_REMOTE_DEFAULT_TOTAL_REWARD: Long = 135_000
    }
}
