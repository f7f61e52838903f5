package com.zenvitec.buzzad.benefit.config

/**
 * The SDK settings the base module reads.
 */
interface BuzzAdBenefitBaseConfig {
    val appId: String

    val feedConfig: UnitConfig?

    val pushConfig: UnitConfig?
        get() = null

    fun <T : UnitConfig> getUnitConfig(type: Class<T>): T?

    fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T?

    fun isFamiliesPolicyModeEnabled(): Boolean

    /**
     * The app registers no feature configs, so every feature reads as not configured.
     */
    fun <T> getFeatureConfig(feature: ConfigurableFeature, type: Class<T>): T? = null

    interface Builder
}
