/*
 * A process-wide singleton holding, per unit ID, the last ads list and config put for that unit,
 * plus one interstitial listener shared by all units. put writes both maps together, and the
 * getters return null for a null or unknown unit ID.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitialListener

/**
 * Hands the loaded ads of a unit, with their config, from BuzzInterstitial to its screen.
 */
class BuzzInterstitialDataManager private constructor() {
    private val nativeAds = mutableMapOf<String, List<NativeAd>>()
    private val configs = mutableMapOf<String, BuzzInterstitialConfig>()
    private var interstitialListener: BuzzInterstitialListener? = null

    /**
     * A second put for the same unit replaces both entries; nothing in this class removes them.
     */
    fun put(unitId: String, ads: List<NativeAd>, config: BuzzInterstitialConfig) {
        nativeAds[unitId] = ads
        configs[unitId] = config
    }

    fun getNativeAds(unitId: String?): List<NativeAd>? = unitId?.let { nativeAds[it] }

    fun getConfig(unitId: String?): BuzzInterstitialConfig? = unitId?.let { configs[it] }

    fun getInterstitialAdEventListener(): BuzzInterstitialListener? = interstitialListener

    fun setInterstitialAdEventListener(listener: BuzzInterstitialListener?) {
        interstitialListener = listener
    }

    companion object {
        /**
         * Created eagerly with the companion; getInstance returns this one object every time.
         */
        private val instance = BuzzInterstitialDataManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
