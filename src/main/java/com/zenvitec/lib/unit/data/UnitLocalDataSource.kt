/*
 * Keeps fetched units in a MemoryCache keyed by unit id, so reads through it never reach the
 * network.
 */
package com.zenvitec.lib.unit.data

import com.zenvitec.lib.unit.data.cache.MemoryCache
import com.zenvitec.lib.unit.domain.model.BenefitUnit

class UnitLocalDataSource(private val memoryCache: MemoryCache) {
    fun getUnit(unitId: String): BenefitUnit? = memoryCache.get(unitId)

    fun saveUnit(unit: BenefitUnit) = memoryCache.put(unit)
}
