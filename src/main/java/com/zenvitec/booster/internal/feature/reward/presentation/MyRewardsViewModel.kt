/*
 * Loads the reward configuration and the user's rewards, then publishes them together as one
 * ViewState through LiveData. loadReward fetches the config on the IO scheduler and fetches
 * rewards for userId only when the SDK is enabled. The subscriber maps the plugin flags and brand
 * theme into the state. Failures are only logged. Subscriptions live until onCleared.
 */
package com.zenvitec.booster.internal.feature.reward.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.model.ExternalPointPlugin
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.booster.internal.feature.reward.domain.model.MyRewards
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyRewardsViewModel(
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
    private val fetchMyRewards: FetchMyRewards,
    private val userId: String,
) : ViewModel() {

    /**
     * Every field is filled from one config and rewards pair; externalPointLandingUrl is an empty
     * string whenever the external point plugin is not Enabled.
     */
    data class ViewState(
        val isPointEnabled: Boolean,
        val isExternalPointEnabled: Boolean,
        val externalPointLandingUrl: String,
        val isGifticonEnabled: Boolean,
        val isCouponEnabled: Boolean,
        val isTicketEnabled: Boolean,
        val myRewards: MyRewards,
        val brandColorTheme: BrandColorTheme,
    )

    /**
     * The only writer is the success callback in loadReward, so observers see nothing until the
     * first successful load.
     */
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    private val disposables = CompositeDisposable()

    fun loadReward() {
        // Rewards are fetched only after the config arrives, because the config decides whether
        // the rewards call happens at all.
        val disposable = fetchBuzzBoosterConfig().subscribeOn(Schedulers.io()).flatMap { config ->
            if (config.sdkEnable) {
                fetchMyRewards(userId).map { myRewards ->
                    myRewards to config
                }
            } else {
                // A disabled SDK becomes an error, so nothing is posted and the error callback
                // logs this message.
                Single.error(Throwable("BuzzBooster SDK is disabled - loadReward skipped"))
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ (myRewards, config) ->
            val externalLandingUrl = (config.plugins.externalPoint as? ExternalPointPlugin.Enabled)?.landingUrl ?: ""
            _viewState.postValue(
                ViewState(
                    isPointEnabled = config.plugins.point,
                    isExternalPointEnabled = config.plugins.externalPoint is ExternalPointPlugin.Enabled,
                    externalPointLandingUrl = externalLandingUrl,
                    isGifticonEnabled = config.plugins.isGifticonEnabled,
                    isCouponEnabled = config.plugins.isCouponEnabled,
                    isTicketEnabled = config.plugins.isTicketEnabled,
                    myRewards = myRewards,
                    brandColorTheme = config.brandColorTheme,
                )
            )
        }, { throwable ->
            BuzzLog.w(TAG_MY_REWARDS, throwable?.message ?: "Failed to fetch my rewards")
        })
        // Each call adds another subscription, so overlapping calls each post a state, and the
        // last one posted stays.
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Clearing disposes pending work, so no state is posted after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG_MY_REWARDS = "MyRewardsViewModel"
    }
}
