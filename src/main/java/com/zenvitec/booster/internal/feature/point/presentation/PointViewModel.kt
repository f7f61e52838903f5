/*
 * Exposes the point balance of one user as LiveData. loadViewState, first run from init,
 * subscribes to fetchPoint on the io scheduler and posts PointLoadedViewState when a point
 * arrives, while an error or the completion callback posts NoPointViewState; onCleared drops the
 * subscriptions.
 */
package com.zenvitec.booster.internal.feature.point.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.booster.internal.feature.point.domain.FetchPoint
import com.zenvitec.booster.internal.feature.point.domain.Point

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class PointViewModel(
    private val fetchPoint: FetchPoint,
    private val userId: String,
) : ViewModel() {
    sealed class ViewState {
        object NoPointViewState : ViewState()
        data class PointLoadedViewState(
            val point: Point,
        ) : ViewState()
    }

    private val disposables = CompositeDisposable()
    /**
     * Starts as NoPointViewState, so observers get a value before the first fetch returns.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.NoPointViewState)
    val viewState: LiveData<ViewState>
        get() = _viewState

    init {
        loadViewState()
    }

    fun loadViewState() {
        val disposable = fetchPoint.invoke(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { point ->
                    _viewState.postValue(ViewState.PointLoadedViewState(point))
                },
                {
                    _viewState.postValue(ViewState.NoPointViewState)
                },
                {
                    // Completion lands here and shows the same state as a failure, so the UI
                    // cannot tell the two apart.
                    _viewState.postValue(ViewState.NoPointViewState)
                },
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
