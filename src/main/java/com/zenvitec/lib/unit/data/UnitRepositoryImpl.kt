/*
 * Fetches units from the server, keeps each successful result in memory, and answers later
 * synchronous reads from that memory.
 */
package com.zenvitec.lib.unit.data

import com.zenvitec.lib.apiclient.feature.unit.UnitServiceApi
import com.zenvitec.lib.unit.data.mapper.ErrorTypeMapper
import com.zenvitec.lib.unit.data.mapper.UnitMapper
import com.zenvitec.lib.unit.domain.UnitRepository
import com.zenvitec.lib.unit.domain.model.BenefitUnit
import com.zenvitec.lib.unit.domain.model.UnitException
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Units come from the server on [ioScheduler] and are kept in memory; a failure is a
 * [UnitException] with its [com.zenvitec.lib.unit.domain.model.ErrorType].
 */
class UnitRepositoryImpl(
    private val unitServiceApi: UnitServiceApi,
    private val localDataSource: UnitLocalDataSource,
    private val ioScheduler: Scheduler,
    private val unitMapper: UnitMapper,
    private val errorTypeMapper: ErrorTypeMapper,
) : UnitRepository {
    /**
     * Mapping runs before saving, so only a mapped unit is cached. The error mapper comes last, so
     * a failure in the call, the mapper or the save becomes a UnitException. For example, an HTTP
     * 404 fails with UNIT_NOT_FOUND and keeps the original exception as cause.
     */
    override fun fetchUnit(unitId: String): Single<BenefitUnit> =
        unitServiceApi.getUnit(unitId)
            .subscribeOn(ioScheduler)
            .map { unitMapper.transform(unitId, it) }
            .doOnSuccess { localDataSource.saveUnit(it) }
            .onErrorResumeNext { e: Throwable -> Single.error(UnitException(errorTypeMapper.transform(e), e)) }

    /**
     * Cached units are keyed by the mapped id, which is the server's id when the reply has one, so
     * it can differ from the requested unitId.
     */
    override fun getUnit(unitId: String): BenefitUnit? = localDataSource.getUnit(unitId)
}
