package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.domain.model.BenefitUnit

/**
 * The unit as last fetched, or null before a fetch succeeded.
 */
class GetBenefitUnitUseCase(private val repository: UnitRepository) {
    operator fun invoke(unitId: String): BenefitUnit? = repository.getUnit(unitId)
}
