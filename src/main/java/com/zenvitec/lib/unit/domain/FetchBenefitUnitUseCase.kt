/*
 * Fetches a unit through the repository and delivers its success or error on the scheduler passed
 * as mainScheduler.
 */
package com.zenvitec.lib.unit.domain

import com.zenvitec.lib.unit.domain.model.BenefitUnit
import io.reactivex.Scheduler
import io.reactivex.Single

class FetchBenefitUnitUseCase(private val repository: UnitRepository, private val mainScheduler: Scheduler) {
    operator fun invoke(unitId: String): Single<BenefitUnit> = repository.fetchUnit(unitId).observeOn(mainScheduler)
}
