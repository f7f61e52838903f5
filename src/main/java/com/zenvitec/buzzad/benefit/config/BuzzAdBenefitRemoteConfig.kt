package com.zenvitec.buzzad.benefit.config

import com.zenvitec.config.RemoteConfigs

interface BuzzAdBenefitRemoteConfig {
    fun getRemoteConfigs(): RemoteConfigs
}
