/*
 * Reads a unit's benefit settings straight off the unit; the result is null when the unit has
 * none.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.lib.unit.domain.model.BenefitSettings
import com.zenvitec.lib.unit.domain.model.BenefitUnit

class BenefitSettingsMapper {
    fun map(unit: BenefitUnit): BenefitSettings? = unit.benefitSettings
}
