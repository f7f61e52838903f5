/*
 * Unit contract: an asynchronous fetch from the server and a synchronous read of what is cached.
 */
package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.domain.model.BenefitUnit
import io.reactivex.Single

interface UnitRepository {
    fun fetchUnit(unitId: String): Single<BenefitUnit>

    fun getUnit(unitId: String): BenefitUnit?
}
