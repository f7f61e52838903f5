/*
 * Stands in for BuzzBanner when it isn't integrated: every getter returns null or false, and init
 * and every setter do nothing. Callers can therefore make the same BuzzBannerWrapper calls without
 * checking which implementation they hold.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import android.content.Context
import com.zenvitec.buzzbanner.BuzzBannerAgeVerifier

class UnintegratedBuzzBanner : BuzzBannerWrapper {
    override fun getDefaultBuzzBannerConfig(): BuzzBannerConfig? {
        return null
    }

    override fun getDefaultBuzzBannerSize(): BuzzBannerWrapper.BannerSize? {
        return null
    }

    override fun hasDefaultBuzzBannerConfig(): Boolean {
        return false
    }

    override fun init(
        appId: String,
        appSecret: String,
        context: Context,
    ) {
        // no-op
    }

    override fun isInitialized(): Boolean {
        // Stays false even after init, because init is ignored here.
        return false
    }

    override fun setBuzzBannerAgeVerifier(buzzBannerAgeVerifier: BuzzBannerAgeVerifier) {
        // no-op
    }

    override fun setDefaultBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig) {
        // no-op
    }

    override fun isIntegrated(): Boolean {
        return false
    }
}
