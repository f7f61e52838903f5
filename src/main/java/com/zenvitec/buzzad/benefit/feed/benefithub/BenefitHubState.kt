/*
 * Lists the benefit hub's screen states as a closed hierarchy, so a when over BenefitHubState can
 * be exhaustive. States without payload are singleton objects. States with data are data classes,
 * compared by their fields.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInPopUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.buzzbenefit.PrivacyPolicyManager

/**
 * The steps of the benefit hub: the fragment renders each state and asks the view model for the
 * next one. States that can be left and returned to carry the state they came from.
 */
sealed class BenefitHubState {
    /**
     * beforeState is nullable here and in Idle, while ShowLuckyBoxInterstitial and CampaignError
     * require a non-null state to return to.
     */
    data class Created(val beforeState: BenefitHubState?) : BenefitHubState()

    object ProfileIsSet : BenefitHubState()

    object ProfileNotSetError : BenefitHubState()

    object UnrestrictedByFamiliesPolicy : BenefitHubState()

    object RestrictedByFamiliesPolicyError : BenefitHubState()

    data class ConfigsLoaded(val feedRemoteConfig: FeedRemoteConfig) : BenefitHubState()

    object PrivacyPolicyGranted : BenefitHubState()

    /**
     * Both privacy errors carry a PrivacyPolicyManager inside the state.
     */
    data class PrivacyPolicyNotGrantedError(val privacyPolicyManager: PrivacyPolicyManager) : BenefitHubState()

    data class PrivacyPolicyRevokedError(val privacyPolicyManager: PrivacyPolicyManager) : BenefitHubState()

    object InitialListLoading : BenefitHubState()

    data class InitialListLoaded(val itemList: List<FeedListItem>) : BenefitHubState()

    object CheckAdIdChanged : BenefitHubState()

    object CheckBaseReward : BenefitHubState()

    data class ShowBaseRewardPopup(val baseReward: String) : BenefitHubState()

    data class ShowLuckyBoxDetailPage(val luckyBoxUnit: LuckyBoxUnit) : BenefitHubState()

    object CheckLuckyBoxInterstitial : BenefitHubState()

    data class ShowLuckyBoxInterstitial(val returnState: BenefitHubState) : BenefitHubState()

    object ShowAdIdChangedDialog : BenefitHubState()

    data class Idle(val beforeState: BenefitHubState?) : BenefitHubState()

    object ListLoading : BenefitHubState()

    /**
     * Unlike InitialListLoaded, this carries a BenefitHubFragment.ScrollTo alongside the items.
     */
    data class ListLoaded(
        val itemList: List<FeedListItem>,
        val scrollTo: BenefitHubFragment.ScrollTo,
    ) : BenefitHubState()

    object ShowProfileBottomSheet : BenefitHubState()

    /**
     * Internal, so only this module can build it or read its fields.
     */
    internal data class ShowPopActivationModalDialog(val optInPopUseCase: OptInPopUseCase) : BenefitHubState()

    /**
     * Among the error states, only CampaignError keeps the state it interrupted; ServerError,
     * NetworkError and UnknownError do not.
     */
    data class CampaignError(val adError: AdError, val beforeState: BenefitHubState) : BenefitHubState()

    data class ServerError(val adError: AdError) : BenefitHubState()

    data class NetworkError(val adError: AdError) : BenefitHubState()

    /**
     * Holds only a text message, not an AdError like the three states before it.
     */
    data class UnknownError(val debugMessage: String) : BenefitHubState()

    object Finish : BenefitHubState()
}
