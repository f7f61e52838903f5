package com.zenvitec.buzzad.benefit.config

import com.zenvitec.config.RemoteConfigs
import com.zenvitec.lib.config.RemoteConfig

interface BuzzAdBenefitRemoteConfig {
    fun getRemoteConfigs(): RemoteConfigs

    /** One unit's remote config (v1/configs for this app and unit), the same instance per unit. */
    fun getRemoteConfig(unitId: String): RemoteConfig
}
