/*
 * Adapts the families-policy check to the banner age-verifier interface: isVerified is true only
 * when the use case reports no restriction.
 */
package com.zenvitec.buzzad.benefit.buzzbanner

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerAgeVerifierWrapper

internal class BuzzBannerFamiliesAgeVerifier(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase
): BuzzBannerAgeVerifierWrapper {

    override fun isVerified(): Boolean {
        return !isRestrictedByFamiliesPolicyUseCase.invoke()
    }
}
