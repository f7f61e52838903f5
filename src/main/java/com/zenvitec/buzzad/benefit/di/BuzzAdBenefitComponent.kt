/*
 * Declares the SDK's top-level Dagger graph. A Factory binds the context, app id and config, and
 * the interface exposes what callers read off the graph or inject with. Bindings marked
 * BuzzAdBenefitScope are built once per component instance. Feature code builds native and
 * interstitial sub-graphs through the exposed factories.
 */
package com.zenvitec.buzzad.benefit.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzBenefitInternal
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponent
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.entrypoint.BuzzEntryPoint
import dagger.BindsInstance
import dagger.Component
import retrofit2.Retrofit

/**
 * The reward SDK's graph for one app: its config, network and the feature components.
 */
@BuzzAdBenefitScope
@Component(modules = [BuzzAdBenefitModule::class])
interface BuzzAdBenefitComponent {
    val context: Context

    /**
     * Qualified with AppId so it does not clash with other String bindings.
     */
    @get:AppId
    val appId: String

    val buzzAdBenefitConfig: BuzzBenefitConfig

    val retrofit: Retrofit

    val buzzAdBenefitBaseComponent: BuzzAdBenefitBaseComponent

    val authManager: AuthManager

    val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase

    val privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase

    val nativeComponentFactory: NativeComponent.Factory

    val interstitialComponentFactory: InterstitialComponent.Factory

    /**
     * Nullable: callers must handle a graph that has no command to give.
     */
    fun getOptInAndShowPopCommand(): OptInAndShowCommand?

    fun inject(buzzBenefitInternal: BuzzBenefitInternal)

    fun inject(buzzEntryPoint: BuzzEntryPoint)

    /**
     * Unlike Factory.create, this takes no app id; how an implementation obtains one is left to
     * it.
     */
    interface BuzzAdProvider {
        fun createBuzzAdBenefitComponent(context: Context, config: BuzzBenefitConfig): BuzzAdBenefitComponent
    }

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance config: BuzzBenefitConfig,
        ): BuzzAdBenefitComponent
    }
}
