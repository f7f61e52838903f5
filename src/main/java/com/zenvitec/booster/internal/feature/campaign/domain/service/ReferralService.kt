package com.zenvitec.booster.internal.feature.campaign.domain.service

import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralVerificationResult

import io.reactivex.a0_2

interface ReferralService {

    /**
     * authorize and verify take the same three Strings. Only the result type tells them apart.
     */
    fun authorize(
        code: String,
        url: String,
        userId: String
    ): a0_2<ReferralAuthorizationResult>

    fun verify(
        code: String,
        url: String,
        userId: String
    ): a0_2<ReferralVerificationResult>
}
