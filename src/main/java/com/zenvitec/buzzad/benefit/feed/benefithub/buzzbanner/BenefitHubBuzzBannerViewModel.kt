/*
 * Decides whether and when a bottom banner is shown. Two remote-config streams deliver a placement
 * id and an enabled flag on the main thread. Once both are present and the state is still Idle,
 * the state moves to Initialize, app-bar collapse changes start mapping to Show or Hide, and the
 * bridge banner config is written to the repository. The owner must call onCleared to detach the
 * forever observer and dispose all subscriptions.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.buzzbanner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.AppBarCollapseState
import com.zenvitec.buzzad.benefit.presentation.feed.FeedBannerConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BenefitHubBuzzBannerViewModel(
    private val feedRemoteConfigService: FeedRemoteConfigService,
    private val appBarCollapseState: LiveData<AppBarCollapseState>,
    private val feedBannerConfigRepository: FeedBannerConfigRepository,
    private val entryPoint: EntryPoint?
) {
    private val mutableState =
        MutableLiveData<BenefitHubBuzzBannerViewState>(BenefitHubBuzzBannerViewState.Idle)
    /**
     * This is public and mutable so the helper can read it at construction and configure the
     * banner before any Initialize state arrives.
     */
    var placementId: String? = null
    private var feedBottomBannerEnabled = false

    private val bridgeBannerEnabled = MutableLiveData<Boolean>(false)
    val isBridgeBannerEnabled: LiveData<Boolean> = bridgeBannerEnabled

    val state: LiveData<BenefitHubBuzzBannerViewState> = mutableState

    private val disposables = CompositeDisposable()
    /**
     * It is held in a field so that the same instance can be passed to removeObserver.
     */
    private val appBarObserver = Observer<AppBarCollapseState> {
        updateViewState(it)
    }

    init {
        observeFeedBottomBanner()
    }

    /**
     * Both streams end in tryInitialize, so they may emit in either order. Errors are only logged,
     * which leaves the state at Idle.
     */
    private fun observeFeedBottomBanner() {
        disposables.add(
            feedRemoteConfigService.getFeedBottomBannerPlacementId().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        placementId = it
                        tryInitialize()
                    },
                    {
                        BuzzLog.d(
                            "BenefitHubBuzzBannerViewModel",
                            "Failed to load FeedBottomBannerPlacementId",
                            it
                        )
                    }
                )
        )
        disposables.add(
            feedRemoteConfigService.isFeedBottomBannerEnabled().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        feedBottomBannerEnabled = it
                        tryInitialize()
                    },
                    {
                        BuzzLog.d(
                            "BenefitHubBuzzBannerViewModel",
                            "Failed to load isFeedBottomBannerEnabled",
                            it
                        )
                    }
                )
        )
    }

    private fun updateViewState(appBarCollapseState: AppBarCollapseState) {
        // Only COLLAPSED shows the banner; every other collapse state hides it.
        mutableState.value = when (appBarCollapseState) {
            AppBarCollapseState.COLLAPSED -> BenefitHubBuzzBannerViewState.Show
            else -> BenefitHubBuzzBannerViewState.Hide
        }
    }

    private fun initFeedBridgeBannerConfig(placementId: String) {
        BuzzLog.d(TAG, "initFeedBridgeBannerConfig placementId: $placementId")
        disposables.add(feedRemoteConfigService.isFeedBridgeBannerEnabled().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    bridgeBannerEnabled.value = it
                    // The flag arrives through the main-thread scheduler after initBannerConfig
                    // has already written the id, so a false flag replaces that id with null.
                    if (it) {
                        feedBannerConfigRepository.setBannerPlacementId(placementId)
                    } else {
                        feedBannerConfigRepository.setBannerPlacementId(null)
                    }
                },
                {
                    BuzzLog.e(
                        TAG,
                        "Failed to load isFeedBridgeBannerEnabled",
                        it
                    )
                }
            ))
    }

    private fun observeAppBarState() {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        appBarCollapseState.observeForever(appBarObserver)
    }

    private fun initPopBridgeBannerConfig(placementId: String) {
        BuzzLog.d(TAG, "initPopBridgeBannerConfig placementId: $placementId")
        disposables.add(feedRemoteConfigService.isPopBridgeBannerEnabled().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // This LiveData is shared with the feed variant; initBannerConfig picks only
                    // one of the two per initialization.
                    bridgeBannerEnabled.value = it
                    if (it) {
                        feedBannerConfigRepository.setBannerPlacementId(placementId)
                    } else {
                        feedBannerConfigRepository.setBannerPlacementId(null)
                    }
                },
                {
                    BuzzLog.e(
                        TAG,
                        "Failed to load isPopBridgeBannerEnabled",
                        it
                    )
                }
            ))
    }

    private fun stopObservingAppBarState() {
        appBarCollapseState.removeObserver(appBarObserver)
    }

    private fun initBannerConfig(placementId: String) {
        // Only a non-null entry point of type POP uses the pop flag; a null entry point uses the
        // feed flag.
        if (entryPoint != null && entryPoint.type == EntryPoint.Type.POP) {
            initPopBridgeBannerConfig(placementId)
        } else {
            initFeedBridgeBannerConfig(placementId)
        }
        // The id is written at once, before either bridge flag arrives; the flag result later
        // keeps it or clears it.
        feedBannerConfigRepository.setBannerPlacementId(placementId)
    }

    private fun tryInitialize() {
        val currentPlacementId = placementId
        if (currentPlacementId == null) {
            return
        }
        if (!feedBottomBannerEnabled) {
            return
        }
        // This check makes initialization run only once, because after Initialize, Show or Hide,
        // later emissions update the fields but return here. For example, the placement id may
        // arrive first while the enabled flag is still false, so the call returns. When true
        // arrives later, all three checks pass.
        if (mutableState.value != BenefitHubBuzzBannerViewState.Idle) {
            return
        }
        // Initialize is set before observing, because observeForever can deliver the current
        // collapse value at once and replace it with Show or Hide.
        mutableState.value = BenefitHubBuzzBannerViewState.Initialize(currentPlacementId)
        observeAppBarState()
        initBannerConfig(currentPlacementId)
    }

    fun onCleared() {
        stopObservingAppBarState()
        // This also cancels any bridge-flag request still in flight.
        disposables.dispose()
    }

    companion object {
        private const val TAG = "BenefitHubBuzzBannerViewModel"
    }
}
