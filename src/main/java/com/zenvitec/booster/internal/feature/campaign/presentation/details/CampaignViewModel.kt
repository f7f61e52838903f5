/*
 * Drives a campaign details screen: it loads a campaign together with the app config and the
 * stored page state, exposes the result as one ViewState through LiveData, sends participation
 * requests, records that the user entered the page, and reports page visits. Work runs on the io
 * scheduler and results are posted back, with each posted ViewState replacing the previous one
 * wholesale. The loads set campaignId, which userEnteredPage later writes. Every subscription is
 * kept in disposables until onCleared cancels them.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.external.Page
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.Campaign
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.service.CampaignActionService
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaignPageState
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.UpdateCampaignPageState
import com.zenvitec.booster.internal.feature.config.domain.model.BuzzBoosterConfig
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.userevent.UserEventTracker
import com.zenvitec.booster.internal.feature.userevent.UserEventType
import com.zenvitec.booster.internal.feature.userevent.UserEventValueKey
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * userId is passed to every campaign fetch and to each participation request.
 */
internal class CampaignViewModel(
    private val fetchCampaign: FetchCampaign,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val campaignActionService: CampaignActionService,
    private val userId: String,
    private val updateCampaignPageState: UpdateCampaignPageState,
    private val fetchCampaignPageState: FetchCampaignPageState,
) : ViewModel() {
    /**
     * Each state is built from defaults, so a loading or error state carries no campaign and has
     * wasEnteredPage true. Only successful loads copy the stored isUserEntered flag in.
     */
    data class ViewState(
        val campaignConfigPair: Pair<Campaign, BuzzBoosterConfig>? = null,
        val error: Boolean = false,
        val loading: Boolean = false,
        val wasEnteredPage: Boolean = true
    )

    /**
     * Holds every Rx subscription started here so that onCleared can cancel them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Id of the last campaign passed to trackVisitEvent, used to skip repeated visit events for
     * it. It stays null until the first call.
     */
    var visitedCampaignId: String? = null

    /**
     * Written only through postValue, so observers and value see an update later on the main
     * thread, not at the moment of the call.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData()
    val viewState: LiveData<ViewState>
        get() = _viewState

    /**
     * Campaign that userEnteredPage marks as entered. loadCampaign(campaignId) sets it before
     * fetching, while the type-based overload sets it only after a successful load.
     */
    var campaignId = ""

    /**
     * Does nothing until a campaign is loaded. On success the loaded campaign is copied with the
     * returned details and the config is kept, while wasEnteredPage falls back to its default of
     * true.
     */
    fun actionCampaign(url: String) {
        viewState.value?.campaignConfigPair?.let {
            val disposable = campaignActionService.participate(
                url = url,
                userId = userId,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ campaignDetails ->
                    _viewState.postValue(
                        ViewState(
                            Pair(it.first.copy(details = campaignDetails), it.second),
                        ),
                    )
                }, {
                    // A failed participation replaces the state with an error that no longer holds
                    // the campaign, so later actionCampaign calls do nothing until a reload.
                    _viewState.postValue(ViewState(error = true))
                })
            disposables.add(disposable)
        }
    }

    /**
     * Loads by type when the id is not yet known, so the page-state read has to wait for the
     * campaign, unlike in the id overload.
     */
    fun loadCampaign(campaignType: CampaignType) {
        // The loading state clears any previously shown campaign.
        _viewState.postValue(ViewState(loading = true))
        // zip emits only when both sources succeed, and then the page state is read for the
        // fetched campaign's id. Any failure sends the whole load to the error branch. Results are
        // packed into a list as campaign, config, page state, which the destructuring casts rely on.
        val disposable =
            Single.zip(
                fetchCampaign(
                    userId = userId,
                    campaignType = campaignType,
                ),
                fetchBuzzBoosterConfig().subscribeOn(Schedulers.io()),
            ) { campaign, buzzBoosterConfig ->
                Pair(campaign, buzzBoosterConfig)
            }
                .flatMap { (campaign, buzzBoosterConfig) ->
                    fetchCampaignPageState(campaign.id).subscribeOn(Schedulers.io())
                        .map { campaignPageState -> listOf(campaign, buzzBoosterConfig, campaignPageState) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (campaign, buzzBoosterConfig, campaignPageState) ->
                    campaignId = (campaign as Campaign).id
                    // Stores the fetched campaign's id so userEnteredPage writes state for it. The
                    // page state read in this load used the fetched campaign's id.
                    _viewState.postValue(
                        ViewState(
                            campaignConfigPair = Pair(campaign, buzzBoosterConfig as BuzzBoosterConfig),
                            wasEnteredPage = (campaignPageState as CampaignPageState).isUserEntered,
                        ),
                    )
                }, { throwable ->
                    BuzzLog.d("CampaignViewModel", "loadCampaign error", throwable)
                    // campaignId keeps whatever value it had before this load.
                    _viewState.postValue(ViewState(error = true))
                })
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Cancels pending loads and actions so that no callback posts to a cleared model.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Skips only when the same campaign is tracked twice in a row. A different id in between lets
     * it track again.
     */
    fun trackVisitEvent(campaign: Campaign) {
        if (visitedCampaignId == campaign.id) return
        visitedCampaignId = campaign.id
        val eventValues = mapOf(UserEventValueKey.PAGE_NAME to campaign.details.type.name)
        UserEventTracker.track(
            userEventType = UserEventType.PAGE_VISIT,
            userEventValues = eventValues,
        )
        // The session page comes from the currently loaded state, not from the campaign argument,
        // so it is Page.Unknown while nothing is loaded.
        UserEventTracker.trackPageSessionStart(page = buzzBoosterPage)
    }

    val buzzBoosterPage: Page
        get() {
            // Falls back to Page.Unknown in loading and error states, where there is no campaign.
            return viewState.value?.campaignConfigPair?.first?.details?.type?.toPage() ?: Page.Unknown
        }

    /**
     * Persists the entered flag for the current campaignId without touching the ViewState. A later
     * load reads this flag back as wasEnteredPage.
     */
    fun userEnteredPage() {
        updateCampaignPageState(
            campaignPageState = CampaignPageState(
                campaignId = campaignId,
                isUserEntered = true,
            ),
        )
    }

    /**
     * With the id known up front, page state is fetched in parallel with the campaign and config.
     * Any of the three failing yields the error state.
     */
    fun loadCampaign(campaignId: String) {
        // Set before the request so that userEnteredPage targets this id even during loading or
        // after a failure.
        this.campaignId = campaignId
        _viewState.postValue(ViewState(loading = true))
        val disposable =
            Single.zip(
                fetchCampaign(
                    campaignId = campaignId,
                    userId = userId,
                ),
                fetchBuzzBoosterConfig().subscribeOn(Schedulers.io()),
                fetchCampaignPageState(campaignId).subscribeOn(Schedulers.io()),
            ) { campaign, buzzBoosterConfig, campaignPageState ->
                listOf(campaign, buzzBoosterConfig, campaignPageState)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (campaign, buzzBoosterConfig, campaignPageState) ->
                    _viewState.postValue(
                        ViewState(
                            campaignConfigPair = Pair(campaign as Campaign, buzzBoosterConfig as BuzzBoosterConfig),
                            wasEnteredPage = (campaignPageState as CampaignPageState).isUserEntered,
                        ),
                    )
                }, { throwable ->
                    BuzzLog.d("CampaignViewModel", "loadCampaign error", throwable)
                    _viewState.postValue(ViewState(error = true))
                })
        disposables.add(disposable)
    }
}
