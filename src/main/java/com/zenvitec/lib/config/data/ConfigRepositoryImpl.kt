/*
 * Combines a remote source, a local cache and fetch metadata. Reads come from the local cache,
 * update() refreshes the cache from remote and stamps the fetch time, and isUpdateRequired decides
 * from that stamp whether a refresh is due.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.domain.ConfigRepository
import com.zenvitec.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single

class ConfigRepositoryImpl(
    private val configRemoteDataSource: ConfigDataSource,
    private val configLocalDataSource: ConfigDataSource,
    private val configMetadataSource: ConfigMetadataSource,
) : ConfigRepository {
    override fun fetchConfigs(unitId: String): Single<Config> {
        return configRemoteDataSource.getAllConfig(unitId)
    }

    override fun getConfig(unitId: String, key: String): String? {
        return configLocalDataSource.getValue(unitId, key)
    }

    override fun isUpdateRequired(configParams: ConfigParams): Boolean {
        // With no recorded metadata, as on first use or after ConfigMetadataMemorySource.clear(),
        // an update is reported as required.
        return configMetadataSource.getConfigMetadata(configParams)?.isOutdated() ?: true
    }

    override fun update(configParams: ConfigParams): Completable {
        val unitId = configParams.unitId
        return configRemoteDataSource.getAllConfig(unitId)
            .doOnSuccess {
                configLocalDataSource.updateConfig(unitId, it)
            }
            .doOnSuccess {
                configMetadataSource.setConfigMetadata(configParams, ConfigMetadata())
            }.ignoreElement()
    }

    companion object {
        const val TAG = "ConfigRepositoryImpl"
    }
}
