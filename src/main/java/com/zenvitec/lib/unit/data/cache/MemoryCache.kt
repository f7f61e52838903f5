/*
 * Concurrent in-memory map of units by id; a later put replaces any unit stored under the same id.
 */
package com.zenvitec.lib.unit.data.cache

import com.zenvitec.lib.unit.domain.model.BenefitUnit
import java.util.concurrent.ConcurrentHashMap

class MemoryCache {
    private val units = ConcurrentHashMap<String, BenefitUnit>()

    fun get(unitId: String): BenefitUnit? = units[unitId]

    fun put(unit: BenefitUnit) {
        units[unit.id] = unit
    }
}
