// Stand-in for the BuzzBanner ad SDK (not served by any registry): only the members the mediator
// calls. A banner request reports that there is no ad to fill; an interstitial loads at once and,
// shown, closes as watched.
package com.zenvitec.buzzbanner

interface BuzzBannerAgeVerifier {
    fun isVerified(): Boolean
}
