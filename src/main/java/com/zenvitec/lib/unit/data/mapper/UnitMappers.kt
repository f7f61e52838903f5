/*
 * Maps unit DTOs to domain models, filling defaults for missing values, and classifies fetch
 * failures into an ErrorType. UnitMapper delegates to the settings and type mappers, while
 * ErrorTypeMapper is used only on the error path of the repository.
 */
package com.zenvitec.lib.unit.data.mapper

import com.zenvitec.lib.unit.data.dto.BenefitSettingsDto
import com.zenvitec.lib.unit.data.dto.LockScreenSettingsDto
import com.zenvitec.lib.unit.data.dto.UnitDto
import com.zenvitec.lib.unit.domain.model.BenefitSettings
import com.zenvitec.lib.unit.domain.model.BenefitUnit
import com.zenvitec.lib.unit.domain.model.ErrorType
import com.zenvitec.lib.unit.domain.model.LockScreenSettings
import com.zenvitec.lib.unit.domain.model.UnitType
import retrofit2.HttpException
import java.io.IOException

class BenefitSettingsMapper {
    fun transform(dto: BenefitSettingsDto): BenefitSettings =
        BenefitSettings(dto.baseReward ?: 0, dto.adRatio ?: 1, dto.articleRatio ?: 0)
}

class LockScreenSettingsMapper {
    fun transform(dto: LockScreenSettingsDto): LockScreenSettings = LockScreenSettings(dto.baseReward ?: 0)
}

class UnitTypeMapper {
    /**
     * Matches enum names case-insensitively, so "feed" and "Feed" both give FEED; null or an
     * unmatched string gives UNKNOWN.
     */
    fun transform(type: String?): UnitType =
        UnitType.values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UnitType.UNKNOWN
}

class UnitMapper(
    private val benefitSettingsMapper: BenefitSettingsMapper,
    private val lockScreenSettingsMapper: LockScreenSettingsMapper,
    private val unitTypeMapper: UnitTypeMapper,
) {
    /**
     * The requested unitId is used only when the reply has no id. A missing settings block stays
     * null rather than getting a default object.
     */
    fun transform(unitId: String, dto: UnitDto): BenefitUnit = BenefitUnit(
        dto.id ?: unitId,
        unitTypeMapper.transform(dto.type),
        dto.benefitSettings?.let(benefitSettingsMapper::transform),
        dto.lockScreenSettings?.let(lockScreenSettingsMapper::transform),
    )
}

class ErrorTypeMapper {
    /**
     * A 404 HttpException is UNIT_NOT_FOUND. Other HTTP codes fall through to UNKNOWN, because
     * retrofit's HttpException is not an IOException. Any IOException counts as NETWORK.
     */
    fun transform(throwable: Throwable): ErrorType = when {
        throwable is HttpException && throwable.code() == 404 -> ErrorType.UNIT_NOT_FOUND
        throwable is IOException -> ErrorType.NETWORK
        else -> ErrorType.UNKNOWN
    }
}
