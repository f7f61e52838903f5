package com.zenvitec.buzzad.benefit.remoteconfig

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig
import com.zenvitec.config.RemoteConfigs
import com.zenvitec.dagger.base.qualifier.AppId
import retrofit2.Retrofit

class BuzzAdBenefitRemoteConfigImpl(
    private val context: Context,
    @AppId private val appId: String,
    private val retrofit: Retrofit
) : BuzzAdBenefitRemoteConfig {
    /**
     * Built on first access, so constructing this class creates no RemoteConfigs, and every later
     * call returns that one instance.
     */
    private val configs: RemoteConfigs by lazy {
        RemoteConfigs(context, appId, retrofit)
    }

    override fun getRemoteConfigs() = configs
}
