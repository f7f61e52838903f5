/*
 * Mirrors the SDK's BuzzBannerInterstitialAdType entry for entry, with two map overloads that
 * convert in each direction by pairing same-named constants. Both when expressions have no else
 * branch, so each must cover every constant of its input enum; a constant added to either enum
 * needs a branch here before this compiles again. Converting any entry one way and then back
 * yields the same entry.
 */
package com.zenvitec.buzzsdkmediator.buzzbanner.interstitial

import com.zenvitec.buzzbanner.interstitial.BuzzBannerInterstitialAdType

enum class BuzzBannerInterstitialAdTypeWrapper {
    INTERSTITIAL,
    INTERSTITIAL_NATIVE,
    INTERSTITIAL_BOX,
    INTERSTITIAL_HOUSE,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_REWARD_VIDEO,
    ;

    companion object {
        /**
         * Converts from the SDK type; BuzzBannerInterstitialAdLoaderWrapper uses it in onLoaded
         * before handing the type to its listener.
         */
        fun map(buzzBannerInterstitialAdType: BuzzBannerInterstitialAdType): BuzzBannerInterstitialAdTypeWrapper {
            return when (buzzBannerInterstitialAdType) {
                BuzzBannerInterstitialAdType.INTERSTITIAL -> INTERSTITIAL
                BuzzBannerInterstitialAdType.INTERSTITIAL_NATIVE -> INTERSTITIAL_NATIVE
                BuzzBannerInterstitialAdType.INTERSTITIAL_BOX -> INTERSTITIAL_BOX
                BuzzBannerInterstitialAdType.INTERSTITIAL_HOUSE -> INTERSTITIAL_HOUSE
                BuzzBannerInterstitialAdType.INTERSTITIAL_VIDEO -> INTERSTITIAL_VIDEO
                BuzzBannerInterstitialAdType.INTERSTITIAL_REWARD_VIDEO ->
                    INTERSTITIAL_REWARD_VIDEO
            }
        }

        /**
         * Reverse direction, for passing a mediator ad type back to the SDK; for example,
         * INTERSTITIAL_BOX becomes BuzzBannerInterstitialAdType.INTERSTITIAL_BOX.
         */
        fun map(buzzBannerInterstitialAdTypeWrapper: BuzzBannerInterstitialAdTypeWrapper): BuzzBannerInterstitialAdType {
            return when (buzzBannerInterstitialAdTypeWrapper) {
                INTERSTITIAL -> BuzzBannerInterstitialAdType.INTERSTITIAL
                INTERSTITIAL_NATIVE -> BuzzBannerInterstitialAdType.INTERSTITIAL_NATIVE
                INTERSTITIAL_BOX -> BuzzBannerInterstitialAdType.INTERSTITIAL_BOX
                INTERSTITIAL_HOUSE -> BuzzBannerInterstitialAdType.INTERSTITIAL_HOUSE
                INTERSTITIAL_VIDEO -> BuzzBannerInterstitialAdType.INTERSTITIAL_VIDEO
                INTERSTITIAL_REWARD_VIDEO ->
                    BuzzBannerInterstitialAdType.INTERSTITIAL_REWARD_VIDEO
            }
        }
    }
}
