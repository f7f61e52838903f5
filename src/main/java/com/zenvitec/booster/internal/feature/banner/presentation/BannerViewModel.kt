/*
 * Loads banners once when constructed and exposes the result as a LiveData view state. It fetches
 * the config on the IO scheduler, and only if sdkEnable is set does it fetch banners for userId,
 * pairing them with the config's auto-swipe interval. postValue is used because the results arrive
 * off the main thread. It also holds the last reported banner position. Subscriptions are kept in
 * a CompositeDisposable that is cleared in onCleared.
 */
package com.zenvitec.booster.internal.feature.banner.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.external.BannerFragmentListener
import com.zenvitec.booster.internal.feature.banner.domain.model.Banner
import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class BannerViewModel(
    private val fetchBanners: FetchBanners,
    private val userId: String,
    private val fetchBuzzBoosterConfig: FetchBuzzBoosterConfig,
) : ViewModel() {

    /**
     * Loaded carries the swipe interval from the same config that allowed the fetch.
     */
    sealed class BannerViewState {
        object Loading : BannerViewState()
        data class Loaded(val banners: List<Banner> = listOf(), val autoSwipeIntervalMillis: Long) : BannerViewState()
        data class Error(val messageResId: Int) : BannerViewState()
    }

    private val disposables = CompositeDisposable()

    private val _viewState: MutableLiveData<BannerViewState> = MutableLiveData()
    val viewState: LiveData<BannerViewState>
        get() = _viewState

    /**
     * Starts at 0 before any banner is reported.
     */
    private val _currentShownBannerPosition: MutableLiveData<Int> = MutableLiveData(0)
    val currentShownBannerPosition: LiveData<Int>
        get() = _currentShownBannerPosition

    var listener: BannerFragmentListener? = null

    init {
        loadBanners()
    }

    /**
     * It can be called again to retry. Each call adds a new subscription, and earlier ones are not
     * cancelled.
     */
    fun loadBanners() {
        fetchBuzzBoosterConfig()
            .subscribeOn(Schedulers.io())
            .flatMap { config ->
                if (config.sdkEnable) {
                    fetchBanners(userId).map { banners -> Pair(banners, config) }
                } else {
                    // A disabled SDK becomes an error, so it ends in the error branch and the view
                    // receives Error.
                    Single.error(Throwable("BuzzBooster SDK is disabled - loadBanners skipped"))
                }
            }
            .subscribe(
                { (banners, config) -> _viewState.postValue(BannerViewState.Loaded(banners, config.autoSwipeIntervalMillis)) },
                {
                    BuzzLog.d("BuzzBoosterBanner", it)
                    _viewState.postValue(BannerViewState.Error(R.string.bst_fail_to_load_banners))
                }
            )
            .apply { disposables.add(this) }
    }

    fun onBannerShown(position: Int) {
        // Safe to call from any thread. If several positions are posted before the main thread
        // runs, only the last one is delivered.
        _currentShownBannerPosition.postValue(position)
    }

    override fun onCleared() {
        // Disposing stops pending fetches, so nothing is posted after the ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
