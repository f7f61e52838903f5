/*
 * Reports at runtime whether each ad network's SDK can be used by this build. Each has* method
 * requires two things: the network's name must be in the private supportedSdks set, and both the
 * matching mediation BuildConfig class and an SDK ad class must load. Any Throwable along the way,
 * including a class that cannot be resolved, is logged at debug level and turned into false.
 * Callers such as the provider factory therefore only ever see a Boolean, never an exception.
 */
package com.zenvitec.adnadloader

import com.zenvitec.lib.BuzzLog
import com.five_corp.ad.FiveAdCustomLayout
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd

class SdkIntegrationChecker {
    fun hasFiveBannerIntegrated(): Boolean {
        return try {
            // The class literals are taken before the set check, so a class absent at runtime can
            // already fail here. The catch below then reports false.
            val buildConfig = com.zenvitec.mediation.five.BuildConfig::class.java
            val fiveCustomLayout = FiveAdCustomLayout::class.java


            if (supportedSdks.contains(FIVE_BANNER)) {
                Class.forName(buildConfig.name)
                Class.forName(fiveCustomLayout.name)

                true
            } else {
                false
            }
        } catch (exception: Throwable) {
            BuzzLog.d(TAG,"FIVE is not integrated.")

            false
        }
    }

    fun hasIgaworksBannerIntegrated(): Boolean {
        return try {
            val buildConfig = com.zenvitec.mediation.igaworks.BuildConfig::class.java

            if (supportedSdks.contains(IGAWORKS_BANNER)) {
                Class.forName(buildConfig.name)
                Class.forName(AdPopcornSSPBannerAd::class.java.name)

                true
            } else {
                false
            }
        } catch (exception: Throwable) {
            BuzzLog.d(TAG,"IGAW_BANNER is not integrated.")

            false
        }
    }

    fun hasIgaworksNativeIntegrated(): Boolean {
        return try {
            val buildConfig = com.zenvitec.mediation.igaworks.BuildConfig::class.java

            if(supportedSdks.contains(IGAWORKS_NATIVE_BANNER)) {
                Class.forName(buildConfig.name)
                Class.forName(AdPopcornSSPNativeAd::class.java.name)

                true
            } else {
                false
            }
        } catch (exception: Throwable) {
            BuzzLog.d(TAG,"IGAW_NATIVE is not integrated.")

            false
        }
    }

    companion object {
        private const val TAG = "SdkIntegrationChecker"

        const val FIVE_BANNER: String = "FIVE"
        const val IGAWORKS_BANNER: String = "IGAW_BANNER"
        const val IGAWORKS_NATIVE_BANNER: String = "IGAW_NATIVE"
        const val COVI_VIDEO: String = "COVI_SDK"

        /**
         * Insertion order is kept: FIVE, IGAW_NATIVE, IGAW_BANNER. COVI_VIDEO is not in the set,
         * so it never passes a contains check here.
         */
        private val supportedSdks: Set<String> = java.util.LinkedHashSet<String>(
            java.util.Arrays.asList<String>(
                FIVE_BANNER,
                IGAWORKS_NATIVE_BANNER,
                IGAWORKS_BANNER
            )
        )

        /**
         * Returns the same set object as supportedSdks, read through the getter on each access.
         */
        val POSSIBLE_SDK_FOR_BUILD_VERSION: Set<String>
            get() = supportedSdks
    }
}
