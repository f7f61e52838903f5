/*
 * Dagger graph for the base SDK scope, assembled from BuzzAdBenefitBaseModule and its nested
 * NetworkModule. The factory takes the context, app id, config, Retrofit and default navigator as
 * bound instances, which providers in those modules then receive as plain parameters. The
 * component hands out four objects directly and fills the injected fields of three classes.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzbenefit.PrivacyPolicyManager
import com.zenvitec.dagger.base.qualifier.AppId

import dagger.BindsInstance
import dagger.Component

import retrofit2.Retrofit

@Component(
    modules = [
        BuzzAdBenefitBaseModule::class,
        BuzzAdBenefitBaseModule.NetworkModule::class,
    ],
)
/**
 * Bindings marked BuzzAdBenefitScope are created once per component instance and shared by every
 * consumer of that component.
 */
@BuzzAdBenefitScope
interface BuzzAdBenefitBaseComponent {
    fun privacyPolicyManager(): PrivacyPolicyManager

    fun unitManager(): UnitManager

    fun feedLink(): BuzzAdNavigator

    fun getBIFamiliesPolicyNetworkBlocker(): BIFamiliesPolicyNetworkBlocker

    fun inject(buzzAdBenefitBase: BuzzAdBenefitBase)

    fun inject(adsLoader: AdsLoader)

    fun inject(campaignEventDispatcher: CampaignEventDispatcher)

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance config: BuzzAdBenefitBaseConfig,
            @BindsInstance retrofit: Retrofit,
            @BindsInstance defaultBuzzAdNavigator: BuzzAdNavigator,
        ): BuzzAdBenefitBaseComponent
    }
}
