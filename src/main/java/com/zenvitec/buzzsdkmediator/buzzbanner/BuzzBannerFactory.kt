/*
 * Picks a banner implementation at runtime: IntegratedBuzzBanner when the banner module classes
 * load, UnintegratedBuzzBanner otherwise, and logs which path was taken.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner

import com.zenvitec.lib.BuzzLog

class BuzzBannerFactory {
    companion object {
        const val TAG = "BuzzBannerFactory"

        /**
         * Each call checks integration again and returns a new instance.
         */
        fun create(): BuzzBannerWrapper {
            return if (BuzzBannerWrapper.isIntegrated()) {
                BuzzLog.d(TAG, "BuzzBanner is integrated.")
                IntegratedBuzzBanner()
            } else {
                BuzzLog.d(TAG, "BuzzBanner is NOT integrated.")
                UnintegratedBuzzBanner()
            }
        }
    }
}
