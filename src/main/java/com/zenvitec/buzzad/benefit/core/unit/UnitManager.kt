/*
 * Two-step use: fetchBenefitUnit loads a unit, and getBenefitSettings reads one back through
 * GetBenefitUnitUseCase and the mapper. getBenefitSettings returns null both when no unit is found
 * for the id and when the unit has no settings.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.model.BenefitSettings
import com.zenvitec.lib.unit.domain.model.BenefitUnit
import io.reactivex.Single

/**
 * The settings of the app's units, as the unit server gives them.
 */
class UnitManager(
    private val benefitSettingsMapper: BenefitSettingsMapper,
    private val fetchBenefitUnitUseCase: FetchBenefitUnitUseCase,
    private val getBenefitUnitUseCase: GetBenefitUnitUseCase,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) {
    /**
     * Returns the use case's Single as it is, with no scheduler applied here.
     */
    fun fetchBenefitUnit(unitId: String): Single<BenefitUnit> = fetchBenefitUnitUseCase(unitId)

    /**
     * Null until the unit was fetched.
     */
    fun getBenefitSettings(unitId: String): BenefitSettings? =
        getBenefitUnitUseCase(unitId)?.let { benefitSettingsMapper.map(it) }
}
