/*
 * Keys for getFeatureConfig; EXTAUTH_PROVIDER is the only one.
 */
package com.zenvitec.buzzad.benefit.config

enum class ConfigurableFeature {
    EXTAUTH_PROVIDER,
}
