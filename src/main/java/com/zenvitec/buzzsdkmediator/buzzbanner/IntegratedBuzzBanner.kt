/*
 * Adapts the BuzzBanner SDK to the BuzzBannerWrapper interface by forwarding each call to one
 * private BuzzBanner instance created along with this object. Config values cross the boundary
 * through BuzzBannerConfig.map in both directions, so callers pass and receive mediator config
 * types. isIntegrated always reports true, which sets it apart from UnintegratedBuzzBanner.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerAgeVerifier

class IntegratedBuzzBanner : BuzzBannerWrapper {
    /**
     * The default config, initialization state and age verifier set through this wrapper are all
     * held by this one BuzzBanner instance.
     */
    private val buzzBanner: BuzzBanner = BuzzBanner()

    override fun getDefaultBuzzBannerConfig(): BuzzBannerConfig? {
        return BuzzBannerConfig.map(buzzBanner.defaultBuzzBannerConfig)
    }

    override fun getDefaultBuzzBannerSize(): BuzzBannerWrapper.BannerSize? {
        // The size is converted only when a default config exists; otherwise null is returned
        // without calling the converter.
        return if (buzzBanner.defaultBuzzBannerConfig != null) {
            BuzzBannerWrapper.BannerSize.convertToBuzzSdkMediatorSize(buzzBanner.defaultBuzzBannerConfig?.bannerSize)
        } else {
            null
        }
    }

    override fun hasDefaultBuzzBannerConfig(): Boolean {
        return buzzBanner.defaultBuzzBannerConfig != null
    }

    override fun init(
        appId: String,
        appSecret: String,
        context: Context,
    ) {
        buzzBanner.init(
            appId,
            appSecret,
            context,
        )
    }

    override fun isInitialized(): Boolean {
        return buzzBanner.isInitialized
    }

    override fun setBuzzBannerAgeVerifier(buzzBannerAgeVerifier: BuzzBannerAgeVerifier) {
        buzzBanner.setBuzzBannerAgeVerifier(buzzBannerAgeVerifier)
    }

    override fun setDefaultBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig) {
        // Stores the SDK form of the config; getDefaultBuzzBannerConfig maps it back on read.
        buzzBanner.defaultBuzzBannerConfig = BuzzBannerConfig.map(buzzBannerConfig)
    }

    override fun isIntegrated(): Boolean {
        return true
    }
}
