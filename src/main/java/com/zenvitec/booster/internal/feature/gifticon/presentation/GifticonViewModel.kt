/*
 * Holds the gifticon screen's state as LiveData of Loading, Loaded or Error for the fragment to
 * observe. fetch and publish each post Loading, then zip a gifticon-list request with the brand
 * color theme request on the io scheduler. They post Loaded with both results, or Error if either
 * request fails. Requests use the constructor's userId, and all subscriptions are disposed when
 * the view model is cleared.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.gifticon.domain.FetchGifticons
import com.zenvitec.booster.internal.feature.gifticon.domain.Gifticon
import com.zenvitec.booster.internal.feature.gifticon.domain.PublishGifticon
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

internal class GifticonViewModel(
    private val fetchGifticons: FetchGifticons,
    private val publishGifticon: PublishGifticon,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val userId: String
) : ViewModel() {

    sealed class ViewState {
        object Loading : ViewState()
        object Error : ViewState()
        data class Loaded(
            val gifticons: List<Gifticon>,
            val brandColorTheme: BrandColorTheme
        ) : ViewState()
    }

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState

    private val compositeDisposable = CompositeDisposable()

    fun fetch() {
        // postValue can be called from any thread; the value reaches observers on the main thread.
        _viewState.postValue(ViewState.Loading)

        // zipWith waits for both results and pairs them, and the subscriber destructures the pair,
        // so a list is only shown together with its theme.
        val disposable = fetchGifticons(userId).zipWith(fetchBrandColorTheme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (gifticons, brandColorTheme) ->
                    _viewState.postValue(
                        ViewState.Loaded(
                            gifticons,
                            brandColorTheme
                        )
                    )
                }) {
                    _viewState.postValue(ViewState.Error)
                }
        compositeDisposable.add(disposable)
    }

    fun publish(gifticonId: String) {
        _viewState.postValue(ViewState.Loading)

        // Publishing yields a whole gifticon list, so a successful publish replaces the displayed
        // list instead of patching one item.
        val disposable = publishGifticon(userId, gifticonId).zipWith(fetchBrandColorTheme())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (gifticons, brandColorTheme) ->
                _viewState.postValue(
                    ViewState.Loaded(
                        gifticons,
                        brandColorTheme
                    )
                )
            }) {
                _viewState.postValue(ViewState.Error)
            }
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
