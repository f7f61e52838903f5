/*
 * Supplies ReferralActivity's fields from two graphs: the user graph it is built on, and the SDK
 * graph reached through parent.parent. One lazy ReferralServiceImpl over the shared booster API
 * backs both the verify and the authorize use cases. The view model factory also takes the brand
 * color theme, the user's campaign fetcher and the user id. A new factory is made on each inject.
 */
package com.zenvitec.booster.internal.feature.campaign.di

import com.zenvitec.booster.internal.feature.campaign.domain.usecase.AuthorizeReferral
import com.zenvitec.booster.internal.feature.campaign.domain.usecase.VerifyReferral
import com.zenvitec.booster.internal.feature.campaign.infrastructure.service.ReferralServiceImpl
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralActivity
import com.zenvitec.booster.internal.feature.campaign.presentation.referral.ReferralViewModelFactory
import com.zenvitec.booster.internal.feature.user.di.UserComponent
import javax.inject.Scope

@Scope
annotation class ReferralScope

/** The referral code screen's graph, on the user's graph. */
internal class ReferralComponent internal constructor(private val parent: UserComponent) {
    /**
     * parent.parent is the BuzzBoosterComponent that the user graph was built from. The service is
     * created on the first inject and kept for this component's life.
     */
    private val referralService by lazy { ReferralServiceImpl(parent.parent.buzzBoosterApi) }

    fun inject(activity: ReferralActivity) {
        activity.localUserDataSource = parent.parent.localUserDataSource
        activity.viewModelFactory = ReferralViewModelFactory(
            parent.parent.fetchBrandColorTheme,
            parent.fetchCampaign,
            VerifyReferral(referralService),
            AuthorizeReferral(referralService),
            parent.userId,
        )
    }
}
