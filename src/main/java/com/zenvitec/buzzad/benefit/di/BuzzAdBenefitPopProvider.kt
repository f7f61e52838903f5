/*
 * Builds a pop dependency component from the shared benefit component of the wrapped provider.
 * Both overloads first require the pop module to be integrated. They then read the benefit
 * component, which must already have been created through createBuzzAdBenefitComponent. The first
 * overload looks up the pop unit config in the benefit config and throws if it is absent; the
 * second uses the config the caller passes. Both hand the same dependencies to the factory.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context

import com.zenvitec.buzzad.benefit.interactor.PopInteractor
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.di.DaggerPopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponent
import com.zenvitec.buzzad.benefit.pop.di.PopComponentProvider
import com.zenvitec.buzzbenefit.BuzzBenefitConfig

class BuzzAdBenefitPopProvider(
    private val buzzAdBenefitProvider: BuzzAdBenefitProvider,
) : PopComponentProvider {
    override fun getPopComponent(context: Context): PopComponent {
        // Fails with IllegalStateException before any component is touched, so a missing pop
        // module never reaches the Dagger factory.
        if (!PopInteractor.isPopIntegrated()) { // check PopModule integrated.
            throw IllegalStateException("Needed to integrate pop module")
        }

        // Reads a lateinit property; if the benefit component was never created, Kotlin throws
        // UninitializedPropertyAccessException here.
        val buzzAdBenefitComponent: BuzzAdBenefitComponent = buzzAdBenefitProvider.buzzAdBenefitComponent
        val buzzAdBenefitConfig = buzzAdBenefitComponent.buzzAdBenefitConfig
        // Null when no PopConfigInternal unit is registered in the benefit config, which the next
        // check turns into an IllegalStateException.
        val popConfig = buzzAdBenefitConfig.getUnitConfig(PopConfigInternal::class.java)
        if (popConfig == null) {
            throw IllegalStateException("Pop config must be set")
        }

        return DaggerPopComponent.factory().create(
            context,
            buzzAdBenefitComponent.appId,
            buzzAdBenefitComponent.authManager,
            buzzAdBenefitComponent.isRestrictedByFamiliesPolicyUseCase,
            popConfig,
            buzzAdBenefitConfig,
            buzzAdBenefitComponent.privacyPolicyGrantUseCase,
            buzzAdBenefitComponent.retrofit,
        )
    }

    /**
     * Same as the other overload, but the caller supplies the pop config, so no lookup or null
     * check is needed.
     */
    override fun getPopComponent(
        context: Context,
        popConfig: PopConfigInternal,
    ): PopComponent {
        if (!PopInteractor.isPopIntegrated()) { // check PopModule integrated.
            throw IllegalStateException("Needed to integrate pop module")
        }

        val buzzAdBenefitComponent: BuzzAdBenefitComponent = buzzAdBenefitProvider.buzzAdBenefitComponent
        val buzzAdBenefitConfig: BuzzBenefitConfig = buzzAdBenefitComponent.buzzAdBenefitConfig

        return DaggerPopComponent.factory().create(
            context,
            buzzAdBenefitComponent.appId,
            buzzAdBenefitComponent.authManager,
            buzzAdBenefitComponent.isRestrictedByFamiliesPolicyUseCase,
            popConfig,
            buzzAdBenefitConfig,
            buzzAdBenefitComponent.privacyPolicyGrantUseCase,
            buzzAdBenefitComponent.retrofit,
        )
    }
}
