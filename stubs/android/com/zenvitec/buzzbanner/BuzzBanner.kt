// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. A banner request reports that there is no ad to fill; an interstitial loads at once and,
// shown, closes as watched.
package com.zenvitec.buzzbanner

import android.content.Context

class BuzzBanner {
    enum class BannerSize { W320XH50, W320XH100, DYNAMIC }

    var defaultBuzzBannerConfig: BuzzBannerConfig? = null

    var isInitialized: Boolean = false
        private set

    private var ageVerifier: BuzzBannerAgeVerifier? = null

    fun init(appId: String, appSecret: String, context: Context) {
        isInitialized = appId.isNotEmpty() && appSecret.isNotEmpty()
    }

    fun setBuzzBannerAgeVerifier(buzzBannerAgeVerifier: BuzzBannerAgeVerifier) {
        ageVerifier = buzzBannerAgeVerifier
    }
}
