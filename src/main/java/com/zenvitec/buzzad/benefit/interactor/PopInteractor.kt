/*
 * Checks at runtime whether the pop module is on the classpath and gates pop setup on that check.
 * Every public method calls isPopIntegrated first and returns null, false or nothing when the
 * module is missing. The provider lives in the shared Injection.providerMap under
 * "BuzzAdBenefit-pop". getPopProvider therefore returns null until initPopProvider has run.
 */
package com.zenvitec.buzzad.benefit.interactor

import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitPopProvider
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider
import com.zenvitec.buzzad.benefit.pop.BuildConfig
import com.zenvitec.buzzad.benefit.pop.BuzzPopInternal
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal
import com.zenvitec.buzzbenefit.BuzzBenefitConfig
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog

internal object PopInteractor {
    const val TAG = "PopInteractor"

    @JvmStatic
    fun isPopIntegrated(): Boolean {
        // Class.forName throws when a class is missing, and runCatching turns any such failure
        // into false.
        return runCatching {
            Class.forName(BuildConfig::class.java.name)
            Class.forName(BuzzPopInternal::class.java.name)
            true
        }.getOrElse {
            BuzzLog.d(TAG, "Pop is not integrated.")
            false
        }
    }

    @JvmStatic
    fun getPopProvider(): BuzzAdBenefitPopProvider? {
        if (!isPopIntegrated()) {
            return null
        }
        // The nullable cast yields null when no provider has been registered under this key.
        return Injection.providerMap["BuzzAdBenefit-pop"] as BuzzAdBenefitPopProvider?
    }

    @JvmStatic
    fun initPopProvider(buzzAdBenefitProvider: BuzzAdBenefitProvider) {
        if (!isPopIntegrated()) {
            return
        }
        Injection.providerMap["BuzzAdBenefit-pop"] = BuzzAdBenefitPopProvider(buzzAdBenefitProvider)
    }

    @JvmStatic
    fun hasPopConfig(config: BuzzBenefitConfig): Boolean {
        if (!isPopIntegrated()) {
            return false
        }
        // This returns true only when the config holds a unit config of type PopConfigInternal.
        return config.getUnitConfig(PopConfigInternal::class.java) != null
    }
}
