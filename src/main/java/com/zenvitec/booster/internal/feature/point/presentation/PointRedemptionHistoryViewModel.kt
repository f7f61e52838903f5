/*
 * Drives a paged list of point redemption histories for one user. Each loadViewState call posts
 * Loading, then fetches the point unit, the history page at currentPage and the brand color theme
 * in parallel on the io scheduler. On the main thread it appends that page to items and posts
 * Loaded with the whole list gathered so far. handleLastVisibleItem is the scroll hook that starts
 * the next load, and isLoading holds back a second request while one runs; init requests the first
 * page.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.point.domain.FetchPointRedemptionHistories
import com.zenvitec.booster.internal.feature.point.domain.FetchPointUnit
import com.zenvitec.booster.internal.feature.point.domain.PointRedemptionHistory

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class PointRedemptionHistoryViewModel(
    private val fetchPointRedemptionHistories: FetchPointRedemptionHistories,
    private val fetchPointUnit: FetchPointUnit,
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val userId: String,
) : ViewModel() {

    internal sealed class ViewState {
        object Loading : ViewState()
        data class Loaded(
            val items: List<PointRedemptionHistoryItemViewState> = emptyList(),
            val brandColorTheme: BrandColorTheme,
        ) : ViewState()

        object Error : ViewState()
    }

    internal data class PointRedemptionHistoryItemViewState(
        val pointRedemptionHistory: PointRedemptionHistory,
        val pointUnit: String
    )

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = _viewState
    private val disposables = CompositeDisposable()
    /**
     * Index of the next page to request; it starts at 0 and only advances after a page arrives, so
     * a failed load asks for the same page again.
     */
    var currentPage: Int = 0
    /**
     * Grows by one page per successful load and is never cleared, so it holds all pages in request
     * order.
     */
    private val items: ArrayList<PointRedemptionHistoryItemViewState> = arrayListOf()
    private var isLoading = false

    init {
        loadViewState()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun handleLastVisibleItem(lastVisibleItemPosition: Int) {
        // The load fires when the last visible position reaches items.size - SPARE_COUNT or beyond
        // and no page request is running. With 20 items loaded, position 15 or later requests the
        // next page.
        if (!isLoading && lastVisibleItemPosition >= items.size - SPARE_COUNT) {
            // Before any item is loaded, items.size - SPARE_COUNT is -5, so any position passes
            // the check as long as no load is running.
            loadViewState()
        }
    }


    fun loadViewState() {
        isLoading = true
        _viewState.postValue(ViewState.Loading)

        val fetchPointUnitSingle = fetchPointUnit.invoke(userId)
            .subscribeOn(Schedulers.io())

        val pointRedemptionHistoriesSingle =
            fetchPointRedemptionHistories.invoke(userId, currentPage).subscribeOn(Schedulers.io())
        val fetchBrandColorThemeSingle =
            fetchBrandColorTheme.invoke().subscribeOn(Schedulers.io())

        // zip waits for all three sources and fails as soon as any one fails, so a missing unit or
        // theme also ends in Error; results are packed in the fixed order that the casts below
        // rely on.
        val zipSingle = Single.zip(
            fetchPointUnitSingle,
            pointRedemptionHistoriesSingle,
            fetchBrandColorThemeSingle,
            { pointUnit: String,
              pointRedemptionHistories: List<PointRedemptionHistory>,
              brandColorTheme: BrandColorTheme ->
                listOf(pointUnit, pointRedemptionHistories, brandColorTheme)
            }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())


        val disposable = zipSingle
            .subscribe(
                {
                    val pointUnit = it[0] as String
                    @Suppress("UNCHECKED_CAST")
                    val result = it[1] as List<PointRedemptionHistory>
                    val brandColorTheme = it[2] as BrandColorTheme

                    items.addAll(result.map { item ->
                        PointRedemptionHistoryItemViewState(
                            item,
                            pointUnit
                        )
                    })
                    _viewState.postValue(ViewState.Loaded(items, brandColorTheme))
                    currentPage++
                    isLoading = false
                },
                {
                    // Clearing the flag lets the next scroll event retry; items is left as it was,
                    // so a later success posts the earlier pages plus the new one.
                    isLoading = false
                    _viewState.postValue(
                        ViewState.Error
                    )
                }
            )
        disposables.add(disposable)
    }

    companion object {
        /**
         * Number of rows before the end of the loaded list at which the next page is requested.
         */
        const val SPARE_COUNT = 5
    }
}
