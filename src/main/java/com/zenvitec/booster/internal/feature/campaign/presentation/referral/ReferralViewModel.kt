/*
 * Drives the referral screen through one LiveData of ViewState: Loading, then Idle, Verified,
 * Authorized or Error. loadInitialState fetches only the brand theme. verify and authorize first
 * load the referral campaign for userId, then call the matching use case with the code and that
 * campaign's URL, and pair the outcome with the brand theme. All subscriptions share one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenvitec.booster.R
import com.zenvitec.booster.external.campaign.CampaignType
import com.zenvitec.booster.internal.feature.campaign.domain.model.BrandColorTheme
import com.zenvitec.booster.internal.feature.campaign.domain.model.CampaignRewardMessage
import com.zenvitec.booster.internal.feature.campaign.domain.model.Referral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

internal class ReferralViewModel(
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val fetchCampaign: FetchCampaign,
    private val verifyReferral: VerifyReferral,
    private val authorizeReferral: AuthorizeReferral,
    private val userId: String
) : ViewModel() {

    /**
     * Every state except Loading and Error carries the brand theme; Error sets either message,
     * taken from a negative result, or messageStringRes, used for empty input and failed requests,
     * leaving the other null.
     */
    sealed class ViewState {
        object Loading : ViewState()
        data class Idle(
            val brandColorTheme: BrandColorTheme
        ) : ViewState()
        data class Verified(
            val brandColorTheme: BrandColorTheme
        ) : ViewState()
        data class Authorized(
            val brandColorTheme: BrandColorTheme,
            val campaignRewardMessage: CampaignRewardMessage,
        ) : ViewState()
        data class Error(
            val message: String? = null,
            val messageStringRes: Int? = null
        ) : ViewState()
    }

    /**
     * Holds each subscription started below until onCleared disposes them, so no result posts a
     * state after clearing.
     */
    private val disposables = CompositeDisposable()

    private val viewStateLiveData = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState>
        get() = viewStateLiveData

    /**
     * An empty code posts an input error and returns before Loading. A negative result shows its
     * own message, and a failure in the campaign fetch, the verification or the theme fetch shows
     * the generic retry message.
     */
    fun verify(code: String) {
        if (!isCodeValid(code)) return

        viewStateLiveData.postValue(ViewState.Loading)

        val referral = fetchReferral()
        // flatMap waits for the campaign to load, then hands its verificationUrl to the verify use
        // case.
        val verificationResult = referral.flatMap { verifyReferral(code, it.verificationUrl, userId) }

        // zipWith emits only when both the verification and the theme fetch succeed; an error from
        // either goes to the error handler.
        disposables.add(
            verificationResult
                .zipWith(fetchBrandColorTheme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (result, brandColorTheme) ->
                    if (result.verified) {
                        viewStateLiveData.postValue(
                            ViewState.Verified(brandColorTheme)
                        )
                    } else {
                        viewStateLiveData.postValue(
                            ViewState.Error(message = result.message)
                        )
                    }
                }, {
                    viewStateLiveData.postValue(
                        ViewState.Error(messageStringRes = R.string.bst_retry_suggestion_message)
                    )
                })
        )
    }

    /**
     * Same flow as verify, but against the authorization URL: an authorized result yields its
     * reward message, and a refused one shows the result's errorMessage.
     */
    fun authorize(code: String) {
        if (!isCodeValid(code)) return

        viewStateLiveData.postValue(ViewState.Loading)

        val referral = fetchReferral()
        val authorizationResult = referral.flatMap { authorizeReferral(code, it.authorizationUrl, userId) }

        disposables.add(
            authorizationResult
                .zipWith(fetchBrandColorTheme())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (result, brandColorTheme) ->
                    if (result.authorized) {
                        viewStateLiveData.postValue(
                            ViewState.Authorized(brandColorTheme, result.rewardMessage!!)
                        )
                    } else {
                        viewStateLiveData.postValue(
                            ViewState.Error(message = result.errorMessage)
                        )
                    }
                }, {
                    viewStateLiveData.postValue(
                        ViewState.Error(messageStringRes = R.string.bst_retry_suggestion_message)
                    )
                })
        )
    }

    /**
     * No campaign is fetched here, so the only failure that can reach the error handler comes from
     * the theme fetch.
     */
    fun loadInitialState() {
        viewStateLiveData.postValue(ViewState.Loading)

        disposables.add(
            fetchBrandColorTheme()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ brandColorTheme ->
                    viewStateLiveData.postValue(
                        ViewState.Idle(brandColorTheme)
                    )
                }, {
                    viewStateLiveData.postValue(
                        ViewState.Error(messageStringRes = R.string.bst_retry_suggestion_message)
                    )
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Runs the campaign fetch on the io scheduler and narrows it with ReferralExtractor, whose
     * cast needs a Referral-typed campaign back.
     */
    private fun fetchReferral(): Single<Referral> =
        fetchCampaign(userId, CampaignType.Referral)
            .subscribeOn(Schedulers.io())
            .map(ReferralExtractor)

    // Posts an error state when the entered code is empty.
    private fun isCodeValid(code: String) =
        if (code.isNotEmpty()) {
            true
        } else {
            val emptyCodeError = ViewState.Error(messageStringRes = R.string.bst_referral_input_code_text)
            viewStateLiveData.postValue(
                emptyCodeError
            )

            // Callers return at once on false, so the error stays posted and no Loading follows.
            false
        }
}
