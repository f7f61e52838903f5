package com.zenvitec.lib.unit.domain.model

/**
 * A unit of the app as the server configures it.
 */
data class BenefitUnit(
    val id: String,
    val type: UnitType,
    val benefitSettings: BenefitSettings?,
    val lockScreenSettings: LockScreenSettings?,
)

enum class UnitType { FEED, NATIVE, INTERSTITIAL, POP, LOCKSCREEN, UNKNOWN }

/**
 * How the unit's ad list is made: [adRatio] ads to [articleRatio] articles, and the points an ad
 * gives at least.
 */
data class BenefitSettings(
    val baseReward: Int,
    val adRatio: Int,
    val articleRatio: Int,
)

data class LockScreenSettings(val baseReward: Int)

enum class ErrorType { NETWORK, UNIT_NOT_FOUND, UNKNOWN }

class UnitException(val errorType: ErrorType, cause: Throwable) : Exception(errorType.name, cause)
