/*
 * Supplies the app-wide RemoteConfigs and one RemoteConfig per unit id. Each unit's RemoteConfig
 * is built once and kept in a map, so later calls for the same unit get the same instance. Each
 * unit's repository combines a network source (a Retrofit-created ConfigServiceApi on the io
 * scheduler), a SharedPreferences store and an in-memory metadata source.
 */
package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.config.RemoteConfigs
import com.zenvitec.config.api.ConfigServiceApi
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.config.ConfigParams
import com.zenvitec.lib.config.RemoteConfig
import com.zenvitec.lib.config.data.ConfigLocalDataSource
import com.zenvitec.lib.config.data.ConfigMapper
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource
import com.zenvitec.lib.config.data.ConfigRemoteDataSource
import com.zenvitec.lib.config.data.ConfigRepositoryImpl
import com.zenvitec.lib.config.domain.model.ConfigRequest
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

class BuzzAdBenefitRemoteConfigImpl(
    private val context: Context,
    @AppId private val appId: String,
    private val retrofit: Retrofit
) : BuzzAdBenefitRemoteConfig {
    /**
     * Built on first call to getRemoteConfigs rather than in the constructor, and reused after
     * that.
     */
    private val configs: RemoteConfigs by lazy {
        RemoteConfigs(context, appId, retrofit)
    }

    private val unitConfigs = ConcurrentHashMap<String, RemoteConfig>()

    override fun getRemoteConfigs() = configs

    /**
     * Kotlin's getOrPut on a ConcurrentMap stores with putIfAbsent. Under a race the builder
     * lambda may run twice, but only one RemoteConfig is kept and returned to both callers.
     */
    override fun getRemoteConfig(unitId: String): RemoteConfig = unitConfigs.getOrPut(unitId) {
        val api = retrofit.create(ConfigServiceApi::class.java)
        val repository = ConfigRepositoryImpl(
            ConfigRemoteDataSource(api, Schedulers.io(), ConfigRequest(appId = appId, unitId = unitId), ConfigMapper()),
            ConfigLocalDataSource(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)),
            ConfigMetadataMemorySource(),
        )
        RemoteConfig(ConfigParams(unitId), repository)
    }

    private companion object {
        /**
         * This one preferences file is passed to the local source of every unit.
         */
        const val PREFS = "com.zenvitec.buzzad.benefit.unit_remote_configs"
    }
}
