/*
 * Gson reads the JSON "result", "message" and "reward_message" fields into this DTO, which toModel
 * converts into the domain ReferralAuthorizationResult.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.google.gson.annotations.SerializedName

internal data class ReferralAuthorizationResultDto(
    @SerializedName("result") val authorized: Boolean,
    @SerializedName("message") val errorMessage: String?,
    @SerializedName("reward_message") val rewardMessage: CampaignPageResponseDto.CampaignRewardMessageResponseDto?,
) {
    /**
     * The reward message is converted only when present; otherwise the model gets null.
     */
    fun toModel() = ReferralAuthorizationResult(
        authorized = authorized,
        errorMessage = errorMessage,
        rewardMessage = rewardMessage?.toModel(),
    )
}
