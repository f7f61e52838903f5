/*
 * Fetches a unit's config from the remote config service and maps it into a Config. The secondary
 * constructor packages the fetch as a block handed to ConcurrentOneWorker, and getAllConfig starts
 * it through run() and delivers the result on the given scheduler.
 */
package com.zenvitec.lib.config.data

import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.config.data.worker.ConcurrentOneWorker
import com.zenvitec.lib.config.data.worker.DefaultWorker
import com.zenvitec.lib.config.domain.model.Config
import com.zenvitec.lib.config.domain.model.ConfigRequest
import io.reactivex.Scheduler
import io.reactivex.Single

class ConfigRemoteDataSource(
    private val scheduler: Scheduler,
    private val worker: DefaultWorker<Config>
) : ConfigDataSource {
    /**
     * The app id, unit id and ifa sent with the request are fixed here from configRequest.
     */
    constructor(
        configServiceApi: ConfigServiceApi,
        scheduler: Scheduler,
        configRequest: ConfigRequest,
        mapper: ConfigMapper
    ) : this(
        scheduler,
        ConcurrentOneWorker {
            BuzzLog.d(
                TAG,
                "Fetch config from remote: appId=${configRequest.appId}, unitId=${configRequest.unitId}"
            )
            // blockingGet holds the thread running this block until the API call returns, and only
            // its configs list is kept.
            val configs = configServiceApi.listConfigs(
                configRequest.appId,
                configRequest.unitId,
                configRequest.ifa
            ).blockingGet().configs
            mapper.transform(configs)
        }
    )

    /**
     * The unitId argument is not used; the unit fetched is always the one from the ConfigRequest.
     */
    override fun getAllConfig(unitId: String): Single<Config> {
        return worker.run()
            .observeOn(scheduler)
    }

    override fun getValue(unitId: String, key: String): String? {
        throw RuntimeException("Get config value for key for remote data source is not implemented.")
    }

    override fun updateConfig(unitId: String, config: Config) {
        throw RuntimeException("Update config for remote data source is not implemented.")
    }

    companion object {
        private const val TAG = "ConfigRemoteDataSource"
    }
}
