package com.zenvitec.buzzad.benefit.presentation

import com.zenvitec.bi.NetworkBlocker
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase

/**
 * Keeps BI events of a child under the families policy on the device.
 */
class BIFamiliesPolicyNetworkBlocker(
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) : NetworkBlocker {
    override fun isBlocked(): Boolean = isRestrictedByFamiliesPolicyUseCase()
}
