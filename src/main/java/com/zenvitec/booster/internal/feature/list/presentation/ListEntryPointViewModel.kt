/*
 * Loads the entry points for one user on a background scheduler and publishes the outcome as a
 * Loading, Loaded or Error state through LiveData. An empty result is reported as an error with
 * its own message rather than as an empty list. Each subscription is kept in a
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.zenvitec.booster.internal.feature.list.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.booster.R
import com.zenvitec.booster.internal.feature.list.domain.FetchListEntryPoints
import com.zenvitec.booster.internal.feature.list.domain.ListEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

internal class ListEntryPointViewModel(
    private val fetchListEntryPoints: FetchListEntryPoints,
    private val userId: String,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val viewState = MutableLiveData<CampaignViewState>()

    fun getViewState(): LiveData<CampaignViewState> = viewState

    fun loadCampaigns() {
        // postValue lets callers use any thread; Loading is published before the fetch starts.
        viewState.postValue(CampaignViewState.Loading)
        val disposable = fetchListEntryPoints.invoke(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val state =
                        if (it.isEmpty()) {
                            CampaignViewState.Error(R.string.bst_empty_campaign_message)
                        } else {
                            CampaignViewState.Loaded(it)
                        }
                    viewState.postValue(state)
                },
                {
                    // Any failure maps to the same fixed message, and the error itself is not
                    // kept.
                    viewState.postValue(CampaignViewState.Error(R.string.bst_fail_to_load_campaigns))
                },
            )
        disposables.add(disposable)
    }

    sealed class CampaignViewState {
        object Loading : CampaignViewState()
        data class Loaded(val listEntryPoints: List<ListEntryPoint> = emptyList()) : CampaignViewState()
        data class Error(val messageResId: Int) : CampaignViewState()
    }

    override fun onCleared() {
        // Disposing stops pending fetches, so no state is posted after the view model is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
