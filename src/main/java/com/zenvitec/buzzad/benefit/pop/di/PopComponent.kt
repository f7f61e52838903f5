/*
 * Declares the pop feature's dependency graph, scoped with BuzzAdBenefitScope. Its Factory takes
 * the context, app id, auth manager, configs, policy use cases and Retrofit from the caller. The
 * component then hands out the pop config, the opt-in manager, the show use cases and
 * BuzzPopInternal.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.core.auth.AuthManager
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.buzzad.benefit.pop.BuzzPopInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzad.benefit.pop.application.PreloadAndShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase
import com.zenvitec.buzzad.benefit.pop.optin.BuzzPopOptInManager
import com.zenvitec.buzzad.benefit.privacy.domain.usecase.PrivacyPolicyGrantUseCase
import com.zenvitec.dagger.base.qualifier.AppId
import retrofit2.Retrofit

@BuzzAdBenefitScope
interface PopComponent {
    fun isRestrictedByFamiliesPolicyUseCase(): IsRestrictedByFamiliesPolicyUseCase

    fun popConfig(): PopConfigInternal

    fun popOptInManager(): BuzzPopOptInManager

    fun showPopUseCase(): ShowPopUseCase

    fun preloadAndShowPopUseCase(): PreloadAndShowPopUseCase

    fun buzzPop(): BuzzPopInternal

    /**
     * Fills the dependencies of a BuzzPopInternal created elsewhere, unlike buzzPop(), which
     * returns one from the graph.
     */
    fun inject(buzzPopInternal: BuzzPopInternal)

    interface Factory {
        // The AppId qualifier tells this string apart from other String inputs; PopModule reads
        // the same qualifier to build its DataStore.
        fun create(
            context: Context,
            @AppId appId: String,
            authManager: AuthManager,
            isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
            popConfig: PopConfigInternal,
            buzzAdBenefitConfig: BuzzAdBenefitBaseConfig,
            privacyPolicyGrantUseCase: PrivacyPolicyGrantUseCase,
            retrofit: Retrofit
        ): PopComponent
    }
}
