/*
 * Gives out an InterstitialComponent for a unit ID; creating and caching components is left to
 * implementations.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

interface InterstitialComponentProvider {
    fun getInterstitialComponent(unitId: String): InterstitialComponent
}
