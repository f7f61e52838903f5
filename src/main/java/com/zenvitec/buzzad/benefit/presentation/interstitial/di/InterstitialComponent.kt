/*
 * Dagger subcomponent that injects a BuzzInterstitial; its factory binds the unit ID as an
 * instance, so bindings qualified with @UnitId receive it.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.di

import com.zenvitec.buzzbenefit.interstitial.BuzzInterstitial
import com.zenvitec.dagger.base.qualifier.UnitId
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface InterstitialComponent {
    fun inject(buzzInterstitial: BuzzInterstitial)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance @UnitId unitId: String): InterstitialComponent
    }
}
