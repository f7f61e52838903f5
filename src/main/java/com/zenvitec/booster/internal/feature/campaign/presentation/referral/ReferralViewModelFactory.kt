/*
 * Builds ReferralViewModel instances for ViewModelProvider, giving each one the injected use cases
 * and the user id qualified with @UserId. It supports only this view model and rejects any
 * unrelated class.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.referral

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.FetchCampaign
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBrandColorTheme
import com.zenvitec.booster.internal.feature.user.di.UserId

@Suppress("UNCHECKED_CAST")
@ReferralScope
internal class ReferralViewModelFactory(
    private val fetchBrandColorTheme: FetchBrandColorTheme,
    private val fetchCampaign: FetchCampaign,
    private val verifyReferral: VerifyReferral,
    private val authorizeReferral: AuthorizeReferral,
    @UserId private val userId: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which then receives
        // a ReferralViewModel.
        if (modelClass.isAssignableFrom(ReferralViewModel::class.java)) {
            return ReferralViewModel(fetchBrandColorTheme, fetchCampaign, verifyReferral, authorizeReferral, userId) as T
        }
        // Any other class fails here with an exception that carries no message.
        throw IllegalArgumentException()
    }
}
