/*
 * Exposes PottoModule's PottoConfig binding as a Dagger Factory. get() resolves a campaign id
 * string and a BuzzAdBenefitBaseConfig, then passes both to providePottoConfig, which delegates to
 * the module singleton and rejects null. The resulting config feeds both the ad loader factory and
 * the view model factory in this package.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoConfigFactory implements Factory<PottoConfig> {
    /**
     * The string from this provider becomes campaignId in providePottoConfig. Its type alone does
     * not pin down which string binding fills it.
     */
    private final Provider<String> stringProvider;

    private final Provider<BuzzAdBenefitBaseConfig> baseConfigProvider;

    public PottoModule_ProvidePottoConfigFactory(Provider<String> stringProvider, Provider<BuzzAdBenefitBaseConfig> baseConfigProvider) {
        this.stringProvider = stringProvider;
        this.baseConfigProvider = baseConfigProvider;
    }

    public static PottoModule_ProvidePottoConfigFactory create(Provider<String> stringProvider, Provider<BuzzAdBenefitBaseConfig> baseConfigProvider) {
        return new PottoModule_ProvidePottoConfigFactory(stringProvider, baseConfigProvider);
    }

    public static PottoConfig providePottoConfig(String campaignId, BuzzAdBenefitBaseConfig buzzAdBenefitBaseConfig) {
        return Preconditions.checkNotNullFromProvides(
                PottoModule.INSTANCE.providePottoConfig(campaignId, buzzAdBenefitBaseConfig)
        );
    }

    @Override
    public PottoConfig get() {
        // The providers are read in argument order, campaign id before base config. Each call
        // resolves them again, because nothing is cached in this class.
        return providePottoConfig(
                stringProvider.get(),
                baseConfigProvider.get()
        );
    }
}
