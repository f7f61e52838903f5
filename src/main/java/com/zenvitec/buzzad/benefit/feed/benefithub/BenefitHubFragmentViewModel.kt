/*
 * Runs the benefit hub screen as a view model that keeps one BenefitHubState in LiveData and moves
 * it from step to step through the public process and on methods. Startup runs from Created
 * through the privacy and families policy checks and loadConfigs to an initial list load. Next
 * come the ad id check, the base reward check and Idle, where paging, filter changes and deeplinks
 * are handled. Feed items, total reward and the ad id check each start from the remote feed
 * config, resolve request data for the selected filter of tab 0, and run as Rx singles on the io
 * scheduler, observed on the main thread. Every subscription made here is added to disposables,
 * which onCleared clears, while side LiveData fields carry banner, filter, reward, scroll and
 * lucky box values to the view.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.MainThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvitec.booster.external.BuzzBooster
import com.zenvitec.booster.external.UserEvent
import com.zenvitec.booster.external.UserEventListener
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.adid.AdIdChangeTrackService
import com.zenvitec.buzzad.benefit.feed.benefithub.bi_event.BenefitHubBiEventTracker
import com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner.BenefitHubBuzzBannerViewModel
import com.zenvitec.buzzad.benefit.feed.benefithub.filter.BenefitHubFilterItem
import com.zenvitec.buzzad.benefit.feed.benefithub.deeplink.BenefitHubDeeplinkParser
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.BenefitHubLuckyBoxViewModelHelper
import com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.profile.BenefitHubProfileBannerUseCase
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.RemoteRetrieveTotalRewardUseCase
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.buzzbenefit.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * The roulette feature is optional: buzzRoulette and getExternalProfileUseCase may be null, in
 * which case initBuzzRoulette stops early and the roulette calls do nothing. The three dispatchers
 * are injected, and only mainDispatcher is used in this class, for state writes and timers.
 */
class BenefitHubFragmentViewModel internal constructor(
    application: Application,
    private val feedConfig: FeedConfig,
    private val entryPoint: EntryPoint,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val profileBannerUseCase: BenefitHubProfileBannerUseCase,
    private val feedRemoteConfigService: FeedRemoteConfigService,
    internal val luckyBoxService: LuckyBoxService,
    private val baseRewardUseCase: BaseRewardUseCase,
    private val privacyPolicyManager: PrivacyPolicyManager,
    private val authManager: AuthManager,
    private val feedItemLoaderManager: FeedItemLoaderManager,
    private val optInPopUseCase: OptInPopUseCase,
    private val buzzRoulette: SdkFeedGame?,
    private val getExternalProfileUseCase: GetExternalProfileUseCase?,
    private val feedBannerConfigRepository: FeedBannerConfigRepository,
    private val remoteRetrieveTotalRewardUseCase: RemoteRetrieveTotalRewardUseCase,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
    private val adIdChangeTrackService: AdIdChangeTrackService,
) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "BenefitHubFragmentViewModel"

        /**
         * This is the first value of totalReward and the value restored when a total reward fetch
         * fails, unless the failure happens while an age policy CampaignError is current; then 0
         * is shown.
         */
        const val DEFAULT_TOTAL_REWARD = 135000
        /**
         * Every request resolves its filter names and request data from this tab only, so the
         * selected filter index is always an index into tab 0's filter names.
         */
        const val DEFAULT_TAB_INDEX = 0
        /**
         * This is the fallback index for empty or unknown filter names. A list load counts as
         * initial when this index is selected, and onRefreshButtonClicked falls back to it after
         * too many campaign errors.
         */
        const val ALL_FILTER_INDEX = 0
    }

    /**
     * Counts refresh clicks since the last reset; init, onFilterClicked and
     * processInitialListLoadedState reset it. With a CampaignError or NetworkError showing, clicks
     * one to three retry the load and the fourth makes the count 4, which is greater than 3, so
     * the retrying stops.
     */
    var retryCount: Int = 0
        private set
    /**
     * Built once from the unit id and entry point. Init sends the feed view event, onCleared sends
     * the session end, and isSessionExpired decides whether onFragmentResume reloads the list.
     */
    val biEventTracker = BenefitHubBiEventTracker(
        feedConfig.unitId,
        entryPoint,
    )

    /**
     * Only setState writes this value. Many states wrap the one before them, as in
     * Idle(state.value) and Created(state.value), so code that reads state.value just before
     * calling setState decides what the new state carries.
     */
    private val mutableState = MutableLiveData<BenefitHubState>()
    val state: LiveData<BenefitHubState> get() = mutableState

    /**
     * Becomes true only when an empty or waiting response error hits the ALL filter, and every
     * successful list load resets it. While it is true and a CampaignError is showing,
     * showLuckyBoxDetailPage shows a toast instead of opening the page.
     */
    private var campaignErrorOnFirstPage = false

    private val showInquiryPage = SingleLiveEvent(false)

    /**
     * onFragmentResume sets this from the remote config flag and the profile banner use case.
     * Closing the banner, submitting the profile sheet and onAgePolicyError each set it to false.
     */
    private val showProfileBanner = MutableLiveData<Boolean>()

    /**
     * Stays empty until updateLuckyBoxEntry first finishes. After a failure it holds a disabled
     * placeholder entry, but only if no earlier entry exists.
     */
    private val luckyBoxEntry = MutableLiveData<LuckyBoxEntry>()

    /**
     * Both flags are false until loadEventZoneEnabled finishes. updateEventZone is built from them
     * at construction, so its first value reports both features as off.
     * processPrivacyPolicyGrantedState publishes them again.
     */
    private var rouletteEnabled: Boolean = false
    private var luckyBoxEnabled: Boolean = false
    private val openPrivacyPolicyPage = SingleLiveEvent(false)

    //
    // Scroll 관리
    //
    private val appBarCollapseStateLiveData = MutableLiveData(AppBarCollapseState.EXPANDED)
    /**
     * The same LiveData is given to buzzBannerViewModel, and onSwipeDownAndScrollUp reads it, so
     * setNewAppBarCollapseState affects both.
     */
    val appBarCollapseState: LiveData<AppBarCollapseState> get() = appBarCollapseStateLiveData

    /**
     * fetchItemList sets this to true on any fetch error, including an empty response that is
     * later turned into an empty list. While it is true, loadMoreItemsIfNeeded does nothing;
     * onFilterClicked and the next successful fetch clear it.
     */
    private var isListError: Boolean = false

    // 자동로딩 여부. loadConfigs 에서 설정됩니다.
    private var isAutoLoadingEnabled: Boolean = false

    private val collapseAppBar = SingleLiveEvent(false)
    /**
     * Starts at DEFAULT_TOTAL_REWARD. loadTotalReward overwrites it with the fetched amount, and
     * onAgePolicyError sets it to 0.
     */
    private val totalReward = MutableLiveData(DEFAULT_TOTAL_REWARD)
    private val showScrollToTopButton = MutableLiveData(false)

    /**
     * Only startBaseRewardCloseTimer sets this to true, and only if the base reward popup is still
     * the current state when the timer ends.
     */
    private val hideBaseRewardDialog = MutableLiveData(false)

    /**
     * Becomes false while the booster banner loads or fails, and true only after it loads.
     */
    private val boosterBannerVisible = MutableLiveData<Boolean>()

    /**
     * Shares the remote config service, the app bar collapse state and the banner config
     * repository with this view model. Its onCleared is called from this class's onCleared.
     */
    val buzzBannerViewModel =
        BenefitHubBuzzBannerViewModel(
            feedRemoteConfigService,
            appBarCollapseState,
            feedBannerConfigRepository,
            entryPoint,
        )
    private val feedDynamicBannerPlacementId = MutableLiveData<String>()

    /**
     * Holds string resource ids for toasts. onFragmentStateChanged writes 0 to clear it, and
     * showLuckyBoxDetailPage uses postValue because it is a suspend function.
     */
    private val toastMessageId = MutableLiveData<Int>()

    /**
     * Starts as one placeholder item that is selected, so getSelectedFilterIndex returns 0 before
     * loadConfigs replaces the list with the remote filter names.
     */
    private val filterItemList = MutableLiveData(listOf(BenefitHubFilterItem("", 0, true)))

    private val showLoadingView = MutableLiveData<Boolean>()
    /**
     * Also passed to luckyBoxViewModelHelper, so that helper's subscriptions are cleared along
     * with this class's own in onCleared.
     */
    private val disposables = CompositeDisposable()

    private var privacyPolicyBottomSheetShown = false

    /**
     * True from a refresh click until setShowLoadingView(false) is called, so the view can tell a
     * refresh load from other loads.
     */
    var refreshButtonClicked = false
        private set

    /**
     * The helper gets this view model, the shared disposables and a callback that sends its state
     * changes through setState, so its state changes use the same write path as this class.
     */
    private val luckyBoxViewModelHelper =
        BenefitHubLuckyBoxViewModelHelper(
            this,
            disposables,
        ) { setState(it) }

    /**
     * luckyBox 와 roulette enabled 여부를 수신합니다.
     */
    private val updateEventZone = SingleLiveEvent(
        EventZoneState(
            luckyBoxEnabled,
            rouletteEnabled,
        ),
    )

    // BuzzBooster 배너 아이템 클릭 이벤트를 BI 이벤트로 전달합니다.
    private val boosterUserEventListener =
        object : UserEventListener {
            // Reacts to only one booster event name. It reads the "target" value, and passes null
            // when that value is missing or is not a String.
            override fun onUserEvent(userEvent: UserEvent) {
                if (userEvent.name == "bb_benefit_banner_item_click") {
                    val target = userEvent.values?.get("target") as? String
                    biEventTracker.sendEvent_BuzzboosterBanner_BuzzboosterBannerClick(target)
                }
            }
        }

    /**
     * Runs once on construction: the retry count is reset, the roulette profile is set up, the
     * banner placement id and the lucky box entry are loaded asynchronously, and the feed view
     * event is sent.
     */
    init {
        resetRetryCount()
        initBuzzRoulette()
        loadDynamicBannerPlacementId()
        biEventTracker.sendEvent_Feed_FeedView()
        // The listener is added only when the booster is enabled. onCleared removes it through the
        // same check.
        getBuzzBooster()?.addUserEventListener(boosterUserEventListener)
        updateLuckyBoxEntry()
    }

    /**
     * Looks up the filter name at selectedFilterIndex in tab 0's filter names from the remote
     * config and builds the request data for it. A null request data becomes an error Single. An
     * index outside the name list throws inside flatMap, which also ends the Single with an error.
     */
    @SuppressLint("CheckResult")
    private fun fetchTotalReward(selectedFilterIndex: Int): Single<Int> {
        return feedRemoteConfigService
            .getFeedRemoteConfig()
            .flatMap {
                // The referrer host comes from the entry point, and its value is passed with each
                // request.
                val referrerHost = entryPoint.toReferrerHost()
                val feedRequestData =
                    it.getRequestData(
                        DEFAULT_TAB_INDEX,
                        it.getFilterNames(DEFAULT_TAB_INDEX)[selectedFilterIndex],
                    )
                // The fetch runs only when request data exists; otherwise the Single fails with
                // the message shown.
                feedRequestData?.let {
                    feedItemLoaderManager.fetchTotalReward(
                        feedRequestData,
                        referrerHost.value,
                    )
                } ?: Single.error<Int>(Exception("FeedRequestData is null"))
            }
    }

    /**
     * Fetches a page from the network, records success or failure in isListError, then throws the
     * fetched value away and emits getCachedItemList for the same filter instead. The caller
     * therefore always receives the cached list, which may include earlier pages.
     */
    @SuppressLint("CheckResult")
    internal fun fetchItemList(
        selectedFilterIndex: Int,
        skipFetchedListEndCheck: Boolean,
    ): Single<List<FeedListItem>> {
        return feedRemoteConfigService
            .getFeedRemoteConfig()
            .flatMap {
                val referrerHost = entryPoint.toReferrerHost()
                val feedRequestData =
                    it.getRequestData(
                        DEFAULT_TAB_INDEX,
                        it.getFilterNames(DEFAULT_TAB_INDEX)[selectedFilterIndex],
                    )
                feedRequestData?.let {
                    feedItemLoaderManager.fetchItemList(
                        it,
                        selectedFilterIndex,
                        skipFetchedListEndCheck,
                        referrerHost.value,
                    )
                } ?: Single.error<List<FeedListItem>>(Exception("FeedRequestData is null"))
            }.doOnSuccess { false.also { isListError = it } }
            .doOnError { true.also { isListError = it } }
            .onErrorResumeNext {
                // An EMPTY_RESPONSE error is turned into an empty list, so the chain still goes on
                // to the cached list. isListError has already been set to true by then, though.
                // Any other error type passes through to the subscriber.
                when (AdError(it).adErrorType) {
                    AdError.AdErrorType.EMPTY_RESPONSE ->
                        Single.just(emptyList<FeedListItem>())
                    else -> Single.error<List<FeedListItem>>(it)
                }
            }.flatMap { getCachedItemList(selectedFilterIndex) }
    }

    /**
     * Both guards send the hub to Idle without a network call. With a user id and an ad id
     * present, the reward request runs, and the popup appears only if it succeeds.
     */
    private fun requestBaseReward(feedBaseReward: BaseReward) {
        if (userProfile.userId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "requestBaseReward error: userId is null or empty. userId: ${userProfile.userId}",
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }
        if (userProfile.adId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "requestBaseReward error: adId is empty. adId: ${userProfile.adId}",
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }
        disposables.add(
            baseRewardUseCase
                .requestBaseReward(
                    userProfile.userId!!,
                    userProfile.adId,
                    userProfile.userDeviceId,
                    feedConfig.unitId,
                    feedBaseReward,
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The popup text is the amount with a P suffix; for example, an amount of
                        // 100 shows as "100P".
                        setState(BenefitHubState.ShowBaseRewardPopup("${feedBaseReward.amount}P"))
                    },
                    {
                        BuzzLog.d(TAG, "requestBaseReward error. amount: ${feedBaseReward.amount}", it)
                        setState(BenefitHubState.Idle(state.value))
                    },
                ),
        )
    }

    /**
     * The write happens in a coroutine launched on mainDispatcher. Whether state.value holds the
     * new state right after this returns therefore depends on that dispatcher.
     */
    @MainThread
    private fun setState(newState: BenefitHubState) {
        viewModelScope.launch(mainDispatcher) {
            mutableState.value = newState
        }
    }

    /**
     * isInitial picks both the loading state and the loaded state (InitialListLoaded or ListLoaded
     * with scrollTo). skipFetchedListEndCheck true always goes to the network. False tries the
     * cached list first and fetches only when that list reports an empty response.
     */
    private fun loadFilterList(
        isInitial: Boolean,
        skipFetchedListEndCheck: Boolean,
        selectedFilterIndex: Int,
        scrollTo: BenefitHubFragment.ScrollTo,
    ) {
        if (isInitial) {
            setState(BenefitHubState.InitialListLoading)
        } else {
            setState(BenefitHubState.ListLoading)
        }

        disposables.add(
            (
                if (skipFetchedListEndCheck) {
                    fetchItemList(selectedFilterIndex, true)
                } else {
                    // A cached EMPTY_RESPONSE means nothing has been loaded for this filter yet,
                    // so a fetch with the end check skipped follows. Other cache errors go
                    // straight to the error handler.
                    getCachedItemList(selectedFilterIndex)
                        .onErrorResumeNext {
                            when (AdError(it).adErrorType) {
                                AdError.AdErrorType.EMPTY_RESPONSE -> {
                                    fetchItemList(selectedFilterIndex, true)
                                }
                                else -> {
                                    Single.error(it)
                                }
                            }
                        }
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        campaignErrorOnFirstPage = false // 에러가 없으면 항상 기본값으로 초기화입니다.

                        if (isInitial) {
                            // toList() copies the emitted list into the state, so the state does
                            // not hold the list the loader emitted.
                            setState(BenefitHubState.InitialListLoaded(it.toList()))
                        } else {
                            setState(BenefitHubState.ListLoaded(it.toList(), scrollTo))
                        }
                    },
                    {
                        val adError = AdError(it)
                        BuzzLog.d(
                            TAG,
                            "loadFilterList error. type: ${adError.adErrorType}, message: ${adError.message}",
                        )

                        // Timeouts become NetworkError. Server and invalid parameter errors become
                        // ServerError. Empty, waiting and age policy errors become CampaignError
                        // wrapping the current state. Privacy, not initialized and unknown errors
                        // become UnknownError. Any other type leaves the state unchanged.
                        when (adError.adErrorType) {
                            AdError.AdErrorType.CONNECTION_TIMEOUT -> {
                                setState(BenefitHubState.NetworkError(adError))
                            }
                            AdError.AdErrorType.SERVER_ERROR -> {
                                setState(BenefitHubState.ServerError(adError))
                            }
                            AdError.AdErrorType.EMPTY_RESPONSE,
                            AdError.AdErrorType.WAITING_FOR_RESPONSE,
                            -> {
                                // Only the ALL filter marks the first page as failed. An empty
                                // result on another filter still shows a CampaignError, but the
                                // lucky box stays available.
                                if (selectedFilterIndex == ALL_FILTER_INDEX) {
                                    campaignErrorOnFirstPage = true
                                }
                                setState(BenefitHubState.CampaignError(adError, state.value!!))
                            }
                            AdError.AdErrorType.GOOGLE_AGE_POLICY -> {
                                setState(BenefitHubState.CampaignError(adError, state.value!!))
                            }
                            AdError.AdErrorType.INVALID_PARAMETERS -> {
                                setState(BenefitHubState.ServerError(adError))
                            }
                            AdError.AdErrorType.PRIVACY_POLICY_NOT_ALLOWED,
                            AdError.AdErrorType.NOT_INITIALIZED,
                            AdError.AdErrorType.UNKNOWN,
                            -> {
                                setState(
                                    BenefitHubState.UnknownError(
                                        "$TAG loadFilterList error. type: ${adError.adErrorType}, message: ${adError.message}",
                                    ),
                                )
                            }
                            else -> {
                                // Do nothing
                            }
                        }
                    },
                ),
        )
    }

    /**
     * Reads the privacy policy manager from the global base instance on each access, while
     * isPrivacyPolicyError and the error states use the injected privacyPolicyManager.
     */
    internal val isPrivacyPolicyAllowed: Boolean
        get() = BuzzAdBenefitBase.getInstance().benefitBaseComponent.privacyPolicyManager()
            .canAllocateAd()

    private fun getBuzzBooster(): BuzzBooster? {
        // Returns null when the booster is disabled, so listener add and remove calls become
        // no-ops.
        return if (isBuzzBoosterEnabled()) BuzzBooster.getInstance() else null
    }

    /**
     * Gets the remote config first because the loader needs it to find the cached list for the
     * filter index.
     */
    @SuppressLint("CheckResult")
    private fun getCachedItemList(selectedFilterIndex: Int): Single<List<FeedListItem>> {
        BuzzLog.d(TAG, "getCachedItemList filterIndex: $selectedFilterIndex")

        return feedRemoteConfigService
            .getFeedRemoteConfig()
            .flatMap {
                feedItemLoaderManager.getCachedItemList(
                    it,
                    selectedFilterIndex,
                )
            }
    }

    /**
     * Returns an empty string when the filter list is null.
     */
    fun getCurrentFilterName() = filterItemList.value?.get(getSelectedFilterIndex())?.name.orEmpty()

    /**
     * Read from authManager on each access, so each check sees the current profile rather than a
     * copy taken earlier.
     */
    private val userProfile: UserProfile get() = authManager.userProfile

    /**
     * On success the amount is shown and handed to cacheReward. On failure the amount becomes 0
     * during an age policy CampaignError and DEFAULT_TOTAL_REWARD otherwise.
     */
    @SuppressLint("CheckResult")
    private fun loadTotalReward(selectedFilterIndex: Int) {
        disposables.add(
            fetchTotalReward(selectedFilterIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        totalReward.value = it
                        remoteRetrieveTotalRewardUseCase.cacheReward(it)
                    },
                    {
                        BuzzLog.d(TAG, "loadTotalReward error. message: ${it.message}")

                        // isAgePolicyError reads the state when the error arrives, not when the
                        // request started.
                        if (isAgePolicyError) {
                            totalReward.value = 0
                        } else {
                            totalReward.value = DEFAULT_TOTAL_REWARD
                        }
                    },
                ),
        )
    }

    /**
     * The profile is set at most once per view model, and only when the roulette and the profile
     * use case both exist, the roulette is integrated and has no profile yet, and the auth profile
     * has an ad id.
     */
    private fun initBuzzRoulette() {
        if (buzzRoulette == null) {
            BuzzLog.d(TAG, "initBuzzRoulette FAIL buzzRoulette is null")
            return
        }
        if (getExternalProfileUseCase == null) {
            BuzzLog.d(TAG, "initBuzzRoulette FAIL getExternalProfileUseCase is null")
            return
        }
        if (!buzzRoulette.isIntegrated) {
            BuzzLog.d(TAG, "initBuzzRoulette FAIL buzzRoulette is not integrated")
            return
        }

        if (buzzRoulette.isProfileSet) {
            BuzzLog.d(TAG, "initBuzzRoulette BYPASS buzzRoulette.profile is already set")
            return
        }

        // Benefit authManager 에 userProfile 이 저장되어 있지 않다면 아래 과정을 진행하지 않습니다.
        val currentAdId = authManager?.userProfile?.adId ?: return

        // The external profile is fetched for this unit id and handed to the roulette together
        // with the ad id captured above, not one read later.
        disposables.add(
            getExternalProfileUseCase
                .execute(feedConfig.unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { externalProfile ->
                        BuzzLog.d(TAG, "initBuzzRoulette TRY buzzRoulette.setProfile")
                        buzzRoulette.setProfile(externalProfile!!, currentAdId)
                    },
                    { BuzzLog.d(TAG, "initBuzzRoulette FAIL getExternalProfileUseCase error", it) },
                ),
        )
    }

    /**
     * Loads the next page only when the state is Idle, auto loading is on and the last fetch did
     * not fail. The cached list's size decides whether the visible position has reached the end.
     */
    private fun loadMoreItemsIfNeeded(visiblePosition: Int) {
        if (state.value !is BenefitHubState.Idle) {
            return
        }

        if (!isAutoLoadingEnabled) {
            return
        }

        if (isListError) {
            return
        }

        disposables.add(
            getCachedItemList(getSelectedFilterIndex())
                .flatMap { feedListItems ->
                    // 마지막 아이템까지 스크롤되면 다음 아이템을 불러옵니다.
                    if (visiblePosition >= feedListItems.size - 1) {
                        // With 20 cached items, position 19 or higher fetches the next page, and
                        // the end check runs this time. Position 18 just emits the cached list
                        // again, which still ends in ListLoaded with STAY.
                        fetchItemList(getSelectedFilterIndex(), false)
                    } else {
                        Single.just(feedListItems)
                    }
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { setState(BenefitHubState.ListLoaded(it, BenefitHubFragment.ScrollTo.STAY)) },
                    { BuzzLog.d(TAG, "loadMoreItemsIfNeeded error", it) },
                ),
        )
    }

    /**
     * No scheduler operators are applied, so this runs on whatever thread the service's Single
     * uses.
     */
    @SuppressLint("CheckResult")
    private fun loadDynamicBannerPlacementId() {
        disposables.add(
            feedRemoteConfigService
                .getFeedDynamicBannerPlacementId()
                .subscribe(
                    { feedDynamicBannerPlacementId.value = it },
                    { BuzzLog.d(TAG, "loadDynamicBannerPlacementId error", it) },
                ),
        )
    }

    /**
     * True when a privacy error state is showing but ads can now be allocated. onFragmentResume
     * uses it to restart from Created after the user allowed the policy outside this screen.
     */
    private val isPrivacyPolicyError get() =
        (
            state.value is BenefitHubState.PrivacyPolicyNotGrantedError ||
                state.value is BenefitHubState.PrivacyPolicyRevokedError
        ) &&
            privacyPolicyManager.canAllocateAd()

    /**
     * Reads the lucky box flag, then awaits the roulette flag, in that order. Only when both are
     * read are both published together and the roulette flag passed on to the roulette.
     */
    @SuppressLint("CheckResult")
    private fun loadEventZoneEnabled() {
        viewModelScope.launch {
            luckyBoxEnabled = luckyBoxService.getLuckyBoxEnabled()
            rouletteEnabled =
                feedRemoteConfigService
                    .isFeedRouletteEnabled()
                    .await()
            updateEventZone.value =
                EventZoneState(
                    luckyBoxEnabled,
                    rouletteEnabled,
                )
            buzzRoulette?.setZenvitecEnabled(rouletteEnabled)
        }
    }

    /**
     * Called at init, after a lucky box interstitial check on resume, and on network error
     * retries. Each call replaces the entry on success.
     */
    private fun updateLuckyBoxEntry() {
        viewModelScope.launch {
            try {
                luckyBoxEntry.value = luckyBoxService.getLuckyBoxEntry()
            } catch (e: Exception) {
                if (luckyBoxEntry.value == null) {
                    // The fallback entry is written only when no entry exists, so a later failure
                    // keeps the last good entry.
                    luckyBoxEntry.value = LuckyBoxEntry(false, "", "", false)
                }
            }
        }
    }

    /**
     * Hidden on error and while loading, so the view shows the booster banner only after
     * onSuccess.
     */
    fun boosterBannerOnError() {
        boosterBannerVisible.value = false
    }

    fun boosterBannerOnLoading() {
        boosterBannerVisible.value = false
    }

    fun boosterBannerOnSuccess() {
        boosterBannerVisible.value = true
    }

    /**
     * Builds request data for the currently selected filter and asks the tracker whether the ad id
     * has changed for its revenue types and categories. true leads to ShowAdIdChangedDialog. false
     * stores the current ad id and moves on to CheckBaseReward, and so does an error.
     */
    @SuppressLint("CheckResult")
    fun checkAdIdChanged() {
        feedRemoteConfigService
            .getFeedRemoteConfig()
            .flatMap {
                val requestData =
                    it.getRequestData(
                        DEFAULT_TAB_INDEX,
                        it.getFilterNames(DEFAULT_TAB_INDEX)[getSelectedFilterIndex()],
                    )
                    ?: return@flatMap Single.error<Boolean>(Exception("FeedRequestData is null"))

                adIdChangeTrackService.trackAdIdChange(
                    false,
                    requestData.revenueTypes,
                    requestData.categories,
                    requestData.cpsCategories,
                    userProfile.adId,
                )
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        setState(BenefitHubState.ShowAdIdChangedDialog)
                    } else {
                        adIdChangeTrackService.storeAdId(userProfile.adId)
                        setState(BenefitHubState.CheckBaseReward)
                    }
                },
                {
                    BuzzLog.d(TAG, "checkAdIdChanged error: ", it)
                    // A failed check does not block startup; the base reward check still follows.
                    setState(BenefitHubState.CheckBaseReward)
                },
            ).also {
                disposables.add(it)
            }
    }

    /**
     * Fetches the feed base reward for this user, ad id, device and unit. A positive amount goes
     * on to requestBaseReward. A missing user id or ad id, a zero amount or an error each leads to
     * Idle.
     */
    @SuppressLint("CheckResult")
    fun checkBaseReward() {
        if (userProfile.userId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "checkBaseReward error: userId is null or empty. userId: ${userProfile.userId}",
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }
        if (userProfile.adId.isNullOrEmpty()) {
            BuzzLog.d(
                TAG,
                "checkBaseReward error: adId is empty. adId: ${userProfile.adId}",
            )
            setState(BenefitHubState.Idle(state.value))
            return
        }

        disposables.add(
            baseRewardUseCase
                .fetchFeedBaseReward(
                    userProfile.userId!!,
                    userProfile.adId,
                    userProfile.userDeviceId,
                    feedConfig.unitId,
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Nothing owed (a zero or negative amount): the hub goes on to Idle.
                        if (it.amount > 0) {
                            requestBaseReward(it)
                        } else {
                            setState(BenefitHubState.Idle(state.value))
                        }
                    },
                    {
                        BuzzLog.d(TAG, "checkBaseReward error: ", it)
                        setState(BenefitHubState.Idle(state.value))
                    },
                ),
        )
    }

    /**
     * Publishes one of two states. Neither one changes anything else in this view model.
     */
    fun checkFamiliesPolicy() {
        if (isRestrictedByFamiliesPolicyUseCase()) {
            setState(BenefitHubState.RestrictedByFamiliesPolicyError)
        } else {
            setState(BenefitHubState.UnrestrictedByFamiliesPolicy)
        }
    }

    /**
     * The policy is read inside a coroutine on mainDispatcher. Granted leads to
     * PrivacyPolicyGranted, which processPrivacyPolicyGrantedState answers with the initial list
     * load.
     */
    @SuppressLint("CheckResult")
    fun checkPrivacyPolicy() {
        viewModelScope.launch(mainDispatcher) {
            if (isPrivacyPolicyAllowed) {
                setState(BenefitHubState.PrivacyPolicyGranted)
            } else {
                setState(
                    BenefitHubState.PrivacyPolicyNotGrantedError(
                        privacyPolicyManager,
                    ),
                )
            }
        }
    }

    /**
     * body receives true when the roulette launch Single succeeds and false when it fails. When
     * buzzRoulette is null, body is never called.
     */
    @SuppressLint("CheckResult")
    fun checkRouletteAvailability(body: (Boolean) -> Unit) {
        BuzzLog.d(TAG, "checkRouletteAvailability")

        buzzRoulette?.run {
            launch(getApplication())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { body(true) },
                    { body(false) },
                ).also(disposables::add)
        }
    }

    /**
     * Only a null user id counts as unset here. An empty one counts as set, though the base reward
     * checks treat it as missing.
     */
    fun checkUserProfileIsSet() {
        if (userProfile.userId == null) {
            setState(BenefitHubState.ProfileNotSetError)
        } else {
            setState(BenefitHubState.ProfileIsSet)
        }
    }

    fun getBoosterBannerVisible(): LiveData<Boolean> = boosterBannerVisible

    /**
     * Each access returns a new Single from the remote config service.
     */
    internal val buzzBenefitHeaderEnabled: Single<Boolean>
        get() = feedRemoteConfigService.getBuzzBenefitHeaderEnabled()

    fun getCollapseAppBar(): LiveData<Boolean> = collapseAppBar

    /**
     * Maps a filter name to its position in the current filter list. For filters named A, B and C,
     * "B" gives 1. An empty or unknown name, or a null list, gives ALL_FILTER_INDEX.
     */
    internal fun getFilterIndexFromName(filterName: String): Int {
        if (filterName.isEmpty()) {
            BuzzLog.e(
                TAG,
                "filterName is empty. Return ALL_FILTER_INDEX.",
            )
            return ALL_FILTER_INDEX
        }

        val filterIndex = filterItemList.value?.indexOfFirst { it.name == filterName } ?: -1
        if (filterIndex == -1) {
            BuzzLog.e(
                TAG,
                "Cannot find filter index from name: $filterName. Return ALL_FILTER_INDEX.",
            )
            return ALL_FILTER_INDEX
        }
        return filterIndex
    }

    fun getFeedDynamicBannerPlacementId(): LiveData<String> = feedDynamicBannerPlacementId
    fun getFilterItemList(): LiveData<List<BenefitHubFilterItem>> = filterItemList
    fun getHideBaseRewardDialog(): LiveData<Boolean> = hideBaseRewardDialog
    val launcher: Launcher get() = feedConfig.launcher
    fun getLuckyBoxEntry(): LiveData<LuckyBoxEntry> = luckyBoxEntry
    internal val luckyBoxInterstitialBannerPlacementId: Single<String>
        get() = feedRemoteConfigService.getLuckyBoxInterstitialBannerPlacementId()
    /**
     * Holds whatever interstitial ad the lucky box helper has loaded; it may be null.
     */
    val luckyBoxInterstitialNativeAd: NativeAd? get() = luckyBoxViewModelHelper.interstitialAd
    internal val luckyBoxInterstitialUnitId: Single<String> get() = feedRemoteConfigService.getLuckyBoxInterstitialUnitId()

    suspend fun getLuckyBoxUnit(): LuckyBoxUnit? {
        return luckyBoxService.getLuckyBoxUnit()
    }

    fun getOpenPrivacyPolicyPage(): LiveData<Boolean> = openPrivacyPolicyPage
    fun getShowInquiryPage(): LiveData<Boolean> = showInquiryPage
    fun getShowLoadingView(): LiveData<Boolean> = showLoadingView
    fun getShowProfileBanner(): LiveData<Boolean> = showProfileBanner
    fun getShowScrollToTopButton(): LiveData<Boolean> = showScrollToTopButton
    fun getToastMessageId(): LiveData<Int> = toastMessageId
    fun getTotalReward(): LiveData<Int> = totalReward
    fun getUpdateEventZone(): LiveData<EventZoneState> = updateEventZone

    /**
     * 현재 어떤 Tab/Filter 가 선택되었는지 반환합니다.
     */
    fun getSelectedFilterIndex(): Int =
        filterItemList.value?.let {
            // Returns the position of the first selected item, or -1 if no item is selected, or 0
            // if the list is null. For [false, true, false] the result is 1.
            var selectIndex = 0
            for (item in it) {
                if (item.isSelected) {
                    return selectIndex
                }
                selectIndex++
            }
            -1
        } ?: 0

    /**
     * Does nothing once any state exists, so only the first call moves the hub to Created(null).
     */
    fun initialize() {
        if (state.value != null) return
        setState(BenefitHubState.Created(null))
    }

    /**
     * True only while the current state is a CampaignError whose error type is GOOGLE_AGE_POLICY.
     */
    val isAgePolicyError: Boolean
        get() {
            if (state.value !is BenefitHubState.CampaignError) return false
            val errorState = (state.value as BenefitHubState.CampaignError)
            return errorState.adError.adErrorType == AdError.AdErrorType.GOOGLE_AGE_POLICY
        }

    fun isBuzzBoosterEnabled(): Boolean = BuzzAdBenefitBase.getInstance().isBuzzBoosterEnabled()

    @Suppress("MemberVisibilityCanBePrivate")
    fun isPrivacyPolicyBottomSheetShown(): Boolean = privacyPolicyBottomSheetShown

    @SuppressLint("CheckResult")
    fun loadConfigs() {
        // LuckyBox 와 Roulette 정보를 가져옵니다.
        loadEventZoneEnabled()
        // feedRemoteConfig를 가져옵니다.
        Single
            .zip(
                feedRemoteConfigService.getFeedRemoteConfig(),
                feedRemoteConfigService.isOptInPopEnabled(),
                { feedRemoteConfig: FeedRemoteConfig, isOptInPopEnabled: Boolean ->
                    listOf(feedRemoteConfig, isOptInPopEnabled)
                },
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    val feedRemoteConfig = list[0] as FeedRemoteConfig
                    // The zip packs both results into a List<Any>, so they are cast back by
                    // position: index 0 is the config and index 1 is the opt-in flag.
                    val isOptInPopEnabled = list[1] as Boolean
                    BuzzLog.d(
                        TAG,
                        "loadConfigs.\n" +
                            "\tisAutoLoadingEnabled: ${feedRemoteConfig.isAutoLoadingEnabled}" +
                            "\n\tfeedRemoteConfig: $feedRemoteConfig" +
                            "\n\tisOptInPopEnabled: $isOptInPopEnabled" +
                            "\n",
                    )

                    // feedRemoteConfig를 가져온 후 작업해야 하는 것들
                    // 자동로딩 여부 설정
                    isAutoLoadingEnabled = feedRemoteConfig.isAutoLoadingEnabled

                    // Tab/Filter 정보 설정
                    filterItemList.value =
                        feedRemoteConfig
                            .getFilterNames(DEFAULT_TAB_INDEX)
                            .mapIndexed { index, name ->
                                BenefitHubFilterItem(
                                    name,
                                    index,
                                    index == getSelectedFilterIndex(), // 현재 선택된 index와 같으면, true 로 선택
                                )
                            }

                    // The opt-in flag goes to the use case before ConfigsLoaded is published, so
                    // its later checks in onFragmentResume can use it. In the same success path,
                    // auto loading is set and the filter list is rebuilt. getSelectedFilterIndex
                    // still reads the old list during the mapping, so the previously selected
                    // position stays selected. If the new list is shorter than that position, no
                    // item is selected.
                    optInPopUseCase.setOptInPopEnabled(isOptInPopEnabled)

                    setState(BenefitHubState.ConfigsLoaded(feedRemoteConfig))
                },
                {
                    setState(BenefitHubState.UnknownError("$TAG loadConfigs error: $it"))
                },
            ).also(disposables::add)
    }

    /**
     * 랜덤 보상 게임 화면으로 이동합니다.
     */
    fun navigateToRoulette(activity: Activity) {
        // Does nothing when no roulette is provided.
        buzzRoulette?.start(activity, NavigateToRouletteCallback())
    }

    fun onAdIdChangedDialogClosedWithNo() {
        setState(BenefitHubState.CheckBaseReward)
    }

    /**
     * Choosing yes stores the current ad id first. Both answers then continue to the base reward
     * check.
     */
    fun onAdIdChangedDialogClosedWithYes() {
        adIdChangeTrackService.storeAdId(userProfile.adId)
        setState(BenefitHubState.CheckBaseReward)
    }

    /**
     * 총 리워드를 0으로 설정하고 프로필 배너를 숨깁니다.
     */
    fun onAgePolicyError() {
        // Sets the total reward to 0 and hides the profile banner.
        totalReward.value = 0
        showProfileBanner.value = false
    }

    fun onBaseRewardDialogCloseButtonClicked() {
        setState(BenefitHubState.Idle(state.value))
    }

    /**
     * The listener is removed and the banner view model cleared before disposables are cleared, so
     * no subscription callbacks arrive after clearing. The session end event is sent last, before
     * the framework cleanup.
     */
    override fun onCleared() {
        getBuzzBooster()?.removeUserEventListener(boosterUserEventListener)
        buzzBannerViewModel.onCleared()
        disposables.clear()
        biEventTracker.sendEvent_Feed_SessionEnd()
        super.onCleared()
    }

    fun onFilterClicked(selectedFilterIndex: Int) {
        collapseAppBar.value = true

        // The app bar collapses even when the same filter is tapped again; only the reload is
        // skipped.
        if (selectedFilterIndex == getSelectedFilterIndex()) {
            return
        }

        // A new filter starts with no retries used and no earlier fetch error, so auto loading can
        // run again.
        resetRetryCount()
        isListError = false

        filterItemList.value =
            filterItemList.value?.mapIndexed { index, feedRemoteConfigFilterItem ->
                BenefitHubFilterItem(
                    feedRemoteConfigFilterItem.name,
                    feedRemoteConfigFilterItem.index,
                    index == selectedFilterIndex,
                )
            }
        // Loads from the cache first, fetching only on an empty response, and scrolls to the top
        // once loaded.
        loadFilterList(false, false, selectedFilterIndex, BenefitHubFragment.ScrollTo.TOP)
        // The name is read from the list rebuilt above, so it is the newly selected filter's name.
        biEventTracker.sendEvent_Feed_AdFilterClick(
            filterItemList.value!![selectedFilterIndex].name,
            selectedFilterIndex,
        )
    }

    /**
     * If the privacy error has cleared, the state is reset to Created and nothing else runs.
     * Otherwise resume may show a pending lucky box interstitial, reload an expired session
     * without moving the scroll, refresh the profile banner and possibly show the opt-in modal.
     */
    fun onFragmentResume() {
        if (isPrivacyPolicyError) {
            setState(BenefitHubState.Created(state.value))
            return
        }

        // CheckLuckyBoxInterstitial is set after the lucky box page opens, so returning here shows
        // the interstitial and refreshes the entry.
        if (state.value is BenefitHubState.CheckLuckyBoxInterstitial) {
            luckyBoxViewModelHelper.showLuckyBoxInterstitial()
            updateLuckyBoxEntry()
        }

        if (biEventTracker.isSessionExpired()) {
            loadFilterList(
                isInitial = false,
                skipFetchedListEndCheck = false,
                selectedFilterIndex = getSelectedFilterIndex(),
                scrollTo = BenefitHubFragment.ScrollTo.STAY,
            )
        }

        feedRemoteConfigService
            .getBuzzBenefitUserProfileBannerEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { remoteConfigEnabled ->
                    if (remoteConfigEnabled) {
                        showProfileBanner.value =
                            profileBannerUseCase.canShowProfileBanner(userProfile)
                    } else {
                        showProfileBanner.value = false
                    }
                },
                { BuzzLog.d(TAG, "getBuzzBenefitUserProfileBannerEnabled error", it) },
            ).also(disposables::add)

        feedRemoteConfigService
            .getBuzzBenefitPopActivationModalEnabled()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { remoteConfigEnabled ->
                    if (remoteConfigEnabled) {
                        if (optInPopUseCase.shouldShowOptInAndShowPopDialog()) {
                            BuzzLog.d(
                                TAG,
                                "showOptInPopAndShowPopDialogIfNeeded: shouldShowOptInAndShowPopButton is true",
                            )
                            // Marked before the dialog state is set, so the modal shows at most
                            // once until the hub restarts, as the use case defines.
                            optInPopUseCase.setDoNotShowDialogUntilRestartBenefitHub()
                            setState(
                                BenefitHubState.ShowPopActivationModalDialog(
                                    optInPopUseCase,
                                ),
                            )
                        } else {
                            BuzzLog.d(
                                TAG,
                                "showOptInPopAndShowPopDialogIfNeeded: shouldShowOptInAndShowPopButton is false",
                            )
                        }
                    } else {
                        BuzzLog.d(
                            TAG,
                            "BuzzBenefitPopActivationModalEnabled remote config is false"
                        )
                    }
                },
                { BuzzLog.d(TAG, "getBuzzBenefitPopActivationModalEnabled error", it) },
            ).also(disposables::add)
    }

    /**
     * Clears the toast id and restarts the flow from Created, wrapping the current state.
     */
    fun onFragmentStateChanged() {
        toastMessageId.value = 0
        setState(BenefitHubState.Created(state.value))
    }

    fun onInquiryButtonClicked() {
        showInquiryPage.value = true
    }

    /**
     * Passes the visible position to loadMoreItemsIfNeeded, which decides whether to fetch.
     */
    fun onItemListScrollStateIdle(visiblePosition: Int) {
        loadMoreItemsIfNeeded(visiblePosition)
    }

    /**
     * Moves to Idle wrapping the loaded state, so processIdleState can hide the popup that state
     * showed.
     */
    fun onListLoaded() {
        setState(BenefitHubState.Idle(state.value))
    }

    fun onLuckyBoxDetailPageShowed() {
        setState(BenefitHubState.CheckLuckyBoxInterstitial)
    }

    /**
     * Goes back to the state the interstitial state carries. If the interstitial is not the
     * current state, an error is logged and the hub goes to Idle.
     */
    fun onLuckyBoxInterstitialCloseButtonClicked() {
        val stateAfterClose =
            if (state.value is BenefitHubState.ShowLuckyBoxInterstitial) {
                (state.value as BenefitHubState.ShowLuckyBoxInterstitial).returnState
            } else {
                BuzzLog.e(
                    TAG,
                    "onLuckyBoxInterstitialCloseButtonClicked: state is not ShowLuckyBoxInterstitial",
                )
                BenefitHubState.Idle(state.value)
            }
        setState(stateAfterClose)
    }

    fun onOpenPrivacyPolicyButtonClicked() {
        openPrivacyPolicyPage.value = true
    }

    /**
     * A failed activation goes back to Idle, keeping the current state as its beforeState.
     */
    fun onPopActivationFailed() {
        setState(BenefitHubState.Idle(state.value))
    }

    /**
     * Shows the not-granted error state with the injected manager, as checkPrivacyPolicy does.
     */
    fun onPrivacyPolicyButtonClicked() {
        setState(
            BenefitHubState.PrivacyPolicyNotGrantedError(
                privacyPolicyManager,
            ),
        )
    }

    fun onPrivacyPolicyGranted() {
        setState(BenefitHubState.PrivacyPolicyGranted)
    }

    fun onPrivacyPolicyRevoked() {
        setState(
            BenefitHubState.PrivacyPolicyRevokedError(
                privacyPolicyManager,
            ),
        )
    }

    fun onProfileBannerClicked() {
        setState(BenefitHubState.ShowProfileBottomSheet)
    }

    fun onProfileBannerCloseButtonClicked() {
        // The close time is stored so the banner use case can use it when deciding later whether
        // to show the banner again.
        profileBannerUseCase.setProfileBannerClosedTimestamp(System.currentTimeMillis())
        showProfileBanner.value = false
    }

    fun onProfileBottomSheetCloseButtonClicked() {
        setState(BenefitHubState.Idle(state.value))
    }

    /**
     * The gender enum is converted by name between the public and internal profile types, so both
     * enums must have the same constant names.
     */
    fun onProfileBottomSheetSubmitButtonClicked(birthYear: Int, gender: UserProfile.Gender) {
        // SDK 내부 Core 에 UserProfile 정보를 업데이트 합니다.
        val updatedUserProfile =
            UserProfileInternal
                .Builder(BuzzAdBenefitBase.getInstance().core.userProfile)
                .birthYear(birthYear)
                .gender(UserProfileInternal.Gender.valueOf(gender.name))
                .build()

        BuzzAdBenefitBase.getInstance().core.setUserProfile(updatedUserProfile)
        // The loader for this feed config is reset after the profile changes. Created then
        // restarts the flow, so the next loads use the new profile.
        feedItemLoaderManager.getFeedListItemLoader(feedConfig).reset()

        showProfileBanner.value = false
        setState(BenefitHubState.Created(state.value))
    }

    /**
     * Each click raises retryCount before the check. A CampaignError retries the current filter up
     * to three times; the fourth click finishes on the ALL filter or switches to ALL. A
     * NetworkError retries up to three times and then finishes. Any other state finishes at once.
     */
    fun onRefreshButtonClicked() {
        refreshButtonClicked = true

        retryCount++
        when (val currentState = state.value) {
            is BenefitHubState.CampaignError -> {
                if (retryCount > 3) {
                    if (getSelectedFilterIndex() == ALL_FILTER_INDEX) {
                        setState(BenefitHubState.Finish)
                    } else {
                        onFilterClicked(ALL_FILTER_INDEX)
                    }
                } else {
                    // Retries fetch from the network and skip the cache, counting as initial on
                    // the ALL filter.
                    loadFilterList(
                        getSelectedFilterIndex() == ALL_FILTER_INDEX,
                        true,
                        getSelectedFilterIndex(),
                        BenefitHubFragment.ScrollTo.TOP,
                    )
                }
            }
            is BenefitHubState.NetworkError -> {
                if (retryCount > 3) {
                    setState(BenefitHubState.Finish)
                } else {
                    loadFilterList(
                        getSelectedFilterIndex() == ALL_FILTER_INDEX,
                        true,
                        getSelectedFilterIndex(),
                        BenefitHubFragment.ScrollTo.TOP,
                    )
                    // A network error may also have stopped the event zone and lucky box loads, so
                    // they are reloaded with the list.
                    loadEventZoneEnabled()
                    updateLuckyBoxEntry()
                }
            }
            else -> {
                setState(BenefitHubState.Finish)
            }
        }
    }

    fun onScrollInducerButtonClicked() {
        biEventTracker.sendEvent_Feed_ScrollDownForMoreClick()
        // Sends the scroll-down click event and asks the view to collapse the app bar.
        collapseAppBar.value = true
    }

    fun onSwipeDownAndScrollUp() {
        // 접힌 상태일 때만 위로 스크롤 버튼을 보이기
        showScrollToTopButton.value = (appBarCollapseState.value == AppBarCollapseState.COLLAPSED)
    }

    /**
     * Scrolling down always hides the scroll-to-top button.
     */
    fun onSwipeUpAndScrollDown() {
        showScrollToTopButton.value = false
    }

    fun processInitialListLoadedState() {
        resetRetryCount()
        // The initial list is in, so the retry count starts over and the ad id check comes next.
        setState(BenefitHubState.CheckAdIdChanged)
    }

    fun processInitialListLoadingState() {
        // The total reward loads while the initial list is loading, for the same filter.
        loadTotalReward(getSelectedFilterIndex())
    }

    fun processPrivacyPolicyGrantedState() {
        // Starts the initial list load and publishes the event zone flags again.
        loadFilterList(true, false, getSelectedFilterIndex(), BenefitHubFragment.ScrollTo.BOTTOM)
        updateEventZone.value =
            EventZoneState(
                luckyBoxEnabled,
                rouletteEnabled,
            )
    }

    fun resetRetryCount() {
        retryCount = 0
    }

    /**
     * AppBar 의 확장/축소 상태를 설정하는 함수입니다.
     */
    fun setNewAppBarCollapseState(newState: AppBarCollapseState) {
        // Every observer of appBarCollapseState sees this value, including the banner view model
        // and the scroll-to-top check.
        appBarCollapseStateLiveData.value = newState
    }

    fun setPrivacyPolicyBottomSheetShown(isShown: Boolean) {
        privacyPolicyBottomSheetShown = isShown
    }

    /**
     * Hiding the loading view also ends the refresh flag set by onRefreshButtonClicked.
     */
    fun setShowLoadingView(isShow: Boolean) {
        showLoadingView.value = isShow
        if (!isShow) {
            refreshButtonClicked = false
        }
    }

    /**
     * Both the profile banner and the opt-in use cases are told about the ad interaction.
     */
    fun setUserInteractedWithAd() {
        profileBannerUseCase.setUserInteractedWithAd()
        optInPopUseCase.setUserInteractedWithAd()
    }

    /**
     * Checks the first page error before asking the service for a unit, so a failed ALL filter
     * shows a toast without a lookup. A null unit also shows a toast; otherwise the page state is
     * set and the interstitial starts loading.
     */
    suspend fun showLuckyBoxDetailPage() {
        if (state.value is BenefitHubState.CampaignError && campaignErrorOnFirstPage) {
            toastMessageId.postValue(R.string.zenvitec_feed_lucky_box_error_message_try_again)
            return
        }

        val luckyBoxUnit = luckyBoxService.getLuckyBoxUnit()

        if (luckyBoxUnit == null) {
            toastMessageId.postValue(R.string.zenvitec_feed_lucky_box_error_message_try_again)
            return
        }

        setState(BenefitHubState.ShowLuckyBoxDetailPage(luckyBoxUnit))
        luckyBoxViewModelHelper.loadInterstitial()
    }

    /**
     * Waits 1.8 seconds and hides the base reward dialog only if the popup is still the current
     * state, so a dialog already closed is left alone.
     */
    fun startBaseRewardCloseTimer() {
        viewModelScope.launch(mainDispatcher) {
            delay(1800L)

            if (state.value is BenefitHubState.ShowBaseRewardPopup) {
                hideBaseRewardDialog.value = true
            }
        }
    }

    // Lifted out of this class into small files (the fragment's state handlers); joined back here.

    suspend fun processIdleState(fragment: BenefitHubFragment, state: BenefitHubState.Idle) = with(fragment) {
        // Runs in the fragment's scope: the click guard is hidden, the scroll inducer updated and
        // the previous state's popup hidden before any deeplink opens.
        hideClickGuard()
        updateScrollInducerButton()
        hidePopupForState(state.beforeState)
        BenefitHubDeeplinkParser.openWithDeeplink(
            viewModel,
            deeplink,
            requireContext(),
            feedConfig,
            entryPoint,
        )
        // allow only one-time deeplink handling
        arguments?.remove("com.zenvitec.buzzad.benefit.feed.benefithub.BenefitHubFragment.EXTRA_DEEPLINK")
        // Both the argument and the field are cleared, so a later Idle does not open the same
        // deeplink again.
        deeplink = null
    }

    /**
     * Opens the lucky box activity for the state's unit, then moves to CheckLuckyBoxInterstitial
     * so the next resume can show the interstitial.
     */
    suspend fun processShowLuckyBoxDetailPageState(fragment: BenefitHubFragment, state: BenefitHubState.ShowLuckyBoxDetailPage) {
        val context = fragment.requireContext()
        val luckyBoxUnit = state.luckyBoxUnit
        LuckyBoxActivity.startActivity(
            context,
            luckyBoxUnit,
            feedConfig,
            entryPoint,
        )
        onLuckyBoxDetailPageShowed()
    }

    /**
     * The click event records whether the user already took part today before the detail page is
     * requested.
     */
    suspend fun processLuckyBoxEntryClickedState(luckyBoxEntry: LuckyBoxEntry) {
        biEventTracker.sendEvent_FeedLuckyBoxEntryClick_EntryClick(luckyBoxEntry.isParticipatedToday)
        showLuckyBoxDetailPage()
    }

    /**
     * Carries both event zone flags together, so observers of updateEventZone get them in one
     * update.
     */
    data class EventZoneState(
        val isLuckyBoxEnabled: Boolean,
        val isRouletteEnabled: Boolean,
    )
}
