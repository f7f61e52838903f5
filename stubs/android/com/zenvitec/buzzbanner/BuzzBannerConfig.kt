// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. A banner request reports that there is no ad to fill; an interstitial loads at once and,
// shown, closes as watched.
package com.zenvitec.buzzbanner

class BuzzBannerConfig private constructor(
    val placementId: String,
    val bannerSize: BuzzBanner.BannerSize,
) {
    class Builder {
        private var placementId = ""
        private var bannerSize = BuzzBanner.BannerSize.W320XH50

        fun placementId(placementId: String) = apply { this.placementId = placementId }

        fun bannerSize(bannerSize: BuzzBanner.BannerSize) = apply { this.bannerSize = bannerSize }

        fun build() = BuzzBannerConfig(placementId, bannerSize)
    }
}
