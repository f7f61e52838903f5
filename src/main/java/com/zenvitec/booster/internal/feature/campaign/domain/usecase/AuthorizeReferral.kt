/*
 * Wraps ReferralService.authorize as a use case that callers invoke directly with a code, a url
 * and a userId.
 */
package com.zenvitec.booster.internal.feature.campaign.domain.usecase

import com.zenvitec.booster.internal.feature.campaign.di.ReferralScope
import com.zenvitec.booster.internal.feature.campaign.domain.model.ReferralAuthorizationResult
import com.zenvitec.booster.internal.feature.campaign.domain.service.ReferralService

import io.reactivex.Single

@ReferralScope
class AuthorizeReferral(
    private val referralService: ReferralService
) {
    operator fun invoke(
        code: String,
        url: String,
        userId: String
    ): Single<ReferralAuthorizationResult> {
        // Named arguments keep the three String values in place, because swapping any two would
        // still compile.
        return referralService.authorize(
            code = code,
            url = url,
            userId = userId
        )
    }
}
