package com.zenvitec.lib.config

import com.zenvitec.lib.config.domain.ConfigRepository
import io.reactivex.Completable

/**
 * One unit's remote config: values are read from what the last [update] stored.
 */
class RemoteConfig(
    private val configParams: ConfigParams,
    private val configRepository: ConfigRepository,
) {
    fun update(): Completable = configRepository.update(configParams)

    fun getString(key: String, defaultValue: String): String =
        configRepository.getConfig(configParams.unitId, key) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        configRepository.getConfig(configParams.unitId, key)?.toBooleanStrictOrNull() ?: defaultValue
}
