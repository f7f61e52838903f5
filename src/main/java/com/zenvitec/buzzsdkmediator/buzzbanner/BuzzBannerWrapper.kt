/*
 * Mediator-facing contract for the banner SDK, covering initialization, integration checks, the
 * age verifier and default config, plus the size enum used across the mediator. The size enum
 * converts to and from the module's size enum. The companion's isIntegrated probes the classpath,
 * so callers can choose a path before touching module classes.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerAgeVerifier
import com.zenvitec.lib.BuzzLog

/**
 * Wrapper interface of [BuzzBanner]
 */
interface BuzzBannerWrapper {
    fun setBuzzBannerAgeVerifier(buzzBannerAgeVerifier: BuzzBannerAgeVerifier)

    fun init(
        appId: String,
        appSecret: String,
        context: Context,
    )

    fun isInitialized(): Boolean

    fun isIntegrated(): Boolean

    fun getDefaultBuzzBannerConfig(): BuzzBannerConfig?

    fun setDefaultBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig)

    fun getDefaultBuzzBannerSize(): BannerSize?

    fun hasDefaultBuzzBannerConfig(): Boolean

    /**
     * Banner size of the mediator, convertible to [BuzzBanner.BannerSize]
     */
    enum class BannerSize {
        W320XH50,
        W320XH100,
        DYNAMIC,
        ;

        companion object {
            /**
             * The when is exhaustive, so a new mediator size will not compile until it is mapped
             * here.
             */
            fun convertToBuzzBannerModuleSize(bannerSize: BannerSize): com.zenvitec.buzzbanner.BuzzBanner.BannerSize =
                when (bannerSize) {
                    W320XH50 -> com.zenvitec.buzzbanner.BuzzBanner.BannerSize.W320XH50
                    W320XH100 -> com.zenvitec.buzzbanner.BuzzBanner.BannerSize.W320XH100
                    DYNAMIC -> com.zenvitec.buzzbanner.BuzzBanner.BannerSize.DYNAMIC
                }

            /**
             * Null, or any module size besides W320XH100 and DYNAMIC, maps to W320XH50; for
             * example, null becomes W320XH50.
             */
            fun convertToBuzzSdkMediatorSize(bannerAdSize: com.zenvitec.buzzbanner.BuzzBanner.BannerSize?): BannerSize =
                when (bannerAdSize) {
                    com.zenvitec.buzzbanner.BuzzBanner.BannerSize.W320XH100 -> W320XH100
                    com.zenvitec.buzzbanner.BuzzBanner.BannerSize.DYNAMIC -> DYNAMIC
                    else -> W320XH50
                }
        }
    }

    companion object {
        fun isIntegrated(): Boolean =
                try {
                    // Loading throws when the module is absent. Catching Throwable covers
                    // NoClassDefFoundError as well as ClassNotFoundException, and either one gives
                    // false.
                    Class.forName(BuzzBanner::class.java.name)
                    Class.forName(com.zenvitec.buzzbanner.BuzzBannerConfig::class.java.name)
                    true
                } catch (_: Throwable) {
                    BuzzLog.d("BuzzBannerWrapper", "BuzzBanner is NOT integrated.")
                    false
                }
    }
}
