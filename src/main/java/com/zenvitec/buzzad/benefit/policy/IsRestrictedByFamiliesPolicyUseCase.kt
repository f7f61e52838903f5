/*
 * Restricts a profile under FamiliesPolicy only while config has families-policy mode enabled;
 * with the mode off, no profile is restricted. The no-argument invoke uses the profile given at
 * construction.
 */
package com.zenvitec.buzzad.benefit.policy

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal

class IsRestrictedByFamiliesPolicyUseCase(
    private val config: BuzzAdBenefitBaseConfig,
    private val userProfile: UserProfileInternal,
) {
    operator fun invoke(): Boolean {
        return invoke(userProfile)
    }

    operator fun invoke(userProfile: UserProfileInternal): Boolean {
        return isRestrictedByBirthYear(userProfile.birthYear)
    }

    fun isFamiliesPolicyModeEnabled(): Boolean {
        return config.isFamiliesPolicyModeEnabled()
    }

    /**
     * Unlike invoke, this skips the mode check and applies FamiliesPolicy directly.
     */
    fun isChild(birthYear: Int): Boolean {
        return FamiliesPolicy().isChild(birthYear)
    }

    private fun isRestrictedByBirthYear(birthYear: Int?): Boolean {
        return if (config.isFamiliesPolicyModeEnabled()) {
            // Once the mode is on, a null birth year counts as restricted.
            FamiliesPolicy().isChild(birthYear)
        } else {
            false
        }
    }
}
