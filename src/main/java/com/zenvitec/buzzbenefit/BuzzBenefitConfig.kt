/*
 * Holds the app id, the families-policy flag and unit configs, filed by each config's runtime
 * class and then by unit id, and is built only through Builder. A lookup keeps the entry whose
 * class key equals the requested class exactly, flattens its unit-id pairs in map order, takes the
 * last match and casts it to the requested type.
 */
package com.zenvitec.buzzbenefit

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.utils.AppUtils
import com.zenvitec.buzzad.benefit.feed.FeedConfig
import com.zenvitec.buzzbenefit.pop.BuzzPopConfig

class BuzzBenefitConfig private constructor (
    override val appId: String,
    private val unitConfigMap: Map<Class<*>, Map<String, UnitConfig>>,
    private val familiesPolicyModeEnabled: Boolean,
) : BuzzAdBenefitBaseConfig {
    /**
     * With no unit id this returns the last config under the exact class key, so a config stored
     * under a subclass key is not found.
     */
    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T? {
        return unitConfigMap.filter {
            it.key == type
        }.entries.flatMap { it.value.toList() }.lastOrNull()?.second?.let {
            type.cast(it)
        }
    }

    /**
     * The same lookup narrowed to a unit id; a null unitId matches no stored key, so the result is
     * null.
     */
    override fun <T : UnitConfig> getUnitConfig(
        unitId: String?,
        type: Class<T>
    ): T? {
        return unitConfigMap.filter {
            it.key == type
        }.entries.flatMap { it.value.toList() }.lastOrNull {
            it.first == unitId
        }?.second?.let {
            type.cast(it)
        }
    }

    override val feedConfig: UnitConfig?
        get() = getUnitConfig(FeedConfig::class.java)

    override fun isFamiliesPolicyModeEnabled(): Boolean {
        return familiesPolicyModeEnabled
    }

    fun invokeOnInitialized(context: Context) {
        // distinctBy compares the configs themselves, so a config reachable through two entries
        // gets onInitialized only once.
        unitConfigMap.entries.flatMap { it.value.toList() }.distinctBy {
            it.second
        }.forEach {
            it.second.onInitialized(context)
        }
    }

    class Builder : BuzzAdBenefitBaseConfig.Builder {
        private val tag = "BuzzAdBenefitConfig.Builder"
        var appId = ""
        var familiesPolicyModeEnabled = false
        var unitConfigMap: MutableMap<Class<*>, MutableMap<String, UnitConfig>> = mutableMapOf()

        constructor (appId: String) {
            this.appId = appId
        }

        /**
         * Takes the app key from the manifest and throws a RuntimeException at once when it is
         * null or empty.
         */
        constructor (context: Context) {
            val appId = AppUtils.getAppKeyFromManifest(context)
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId!!
            } else {
                throw RuntimeException("appKey can not be empty. Please write APP_KEY in AndroidManifest.xml.")
            }
        }

        constructor(buzzBenefitConfig: BuzzBenefitConfig) {
            this.appId = buzzBenefitConfig.appId
            // Both the outer and inner maps are copied, so edits through this builder leave the
            // source config's maps alone; the UnitConfig objects are shared.
            this.unitConfigMap =
                buzzBenefitConfig.unitConfigMap.mapValues {
                    it.value.toMutableMap()
                }.toMutableMap()
            this.familiesPolicyModeEnabled = buzzBenefitConfig.familiesPolicyModeEnabled
        }

        private fun addUnitConfig(config: UnitConfig): Builder {
            // Replaces the whole inner map for this runtime class, so a second config of the same
            // class, even with another unit id, drops the first.
            unitConfigMap[config::class.java] = mutableMapOf<String, UnitConfig>(Pair(config.unitId, config))
            return this
        }

        fun setFamiliesPolicyMode(enabled: Boolean): Builder {
            familiesPolicyModeEnabled = enabled
            return this
        }

        fun setPopConfig(config: UnitConfig): Builder {
            return addUnitConfig(config)
        }

        fun setBuzzPopConfig(buzzPopConfig: BuzzPopConfig): Builder {
            return addUnitConfig(buzzPopConfig.popConfigInternal)
        }

        fun build(): BuzzBenefitConfig {
            return BuzzBenefitConfig(appId, unitConfigMap, familiesPolicyModeEnabled)
        }
    }
}
