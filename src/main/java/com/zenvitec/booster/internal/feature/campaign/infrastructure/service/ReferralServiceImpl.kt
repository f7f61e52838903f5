/*
 * Authorizes and verifies referral codes against the remote API. Each method wraps the code in its
 * own request DTO, sends it to the supplied URL and maps the reply to a domain result. Neither
 * request body carries the userId.
 */
package com.zenvitec.booster.internal.feature.campaign.infrastructure.service

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralAuthorizationRequestDto
import com.zenvitec.booster.internal.feature.campaign.infrastructure.dto.ReferralVerificationRequestDto
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi
import io.reactivex.Single

@ReferralScope
internal class ReferralServiceImpl(
    private val buzzBoosterApi: BuzzBoosterApi,
) : ReferralService {
    override fun authorize(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralAuthorizationResult> {
        val requestBody = ReferralAuthorizationRequestDto(code)
        // A plain map is enough because the reply mapper returns a value, not a Single; network
        // errors pass through unchanged.
        return buzzBoosterApi.authorizeReferral(requestBody, url).map { it.toModel() }
    }

    override fun verify(
        code: String,
        url: String,
        userId: String,
    ): Single<ReferralVerificationResult> {
        val requestBody = ReferralVerificationRequestDto(code)
        // Same flow as authorize, with a verification body and result type.
        return buzzBoosterApi.verifyReferral(requestBody, url).map { it.toModel() }
    }
}
