/*
 * Gson reads the JSON "result" and "message" fields into this DTO, and toModel copies both
 * unchanged into a domain ReferralVerificationResult, with message allowed to be null.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.dto

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.google.gson.annotations.SerializedName

internal data class ReferralVerificationResultDto(
    @SerializedName("result") val verified: Boolean,
    @SerializedName("message") val message: String?,
) {
    fun toModel() = ReferralVerificationResult(
        verified = verified,
        message = message,
    )
}
