// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. It serves no ad: every request reports that there is none to fill.
package com.zenvitec.buzzbanner.interstitial

enum class BuzzBannerInterstitialAdType {
    INTERSTITIAL,
    INTERSTITIAL_NATIVE,
    INTERSTITIAL_BOX,
    INTERSTITIAL_HOUSE,
    INTERSTITIAL_VIDEO,
    INTERSTITIAL_REWARD_VIDEO,
}
