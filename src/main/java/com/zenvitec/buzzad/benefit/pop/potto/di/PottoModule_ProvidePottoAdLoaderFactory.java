/*
 * Exposes PottoModule's NativeAdLoader binding as a Dagger Factory. get() resolves a PottoConfig
 * and passes it to providePottoAdLoader, which delegates to the module singleton. The ad loader
 * depends on that config, so the config binding must be resolvable first.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenvitec.buzzad.benefit.pop.potto.PottoConfig;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;

import javax.inject.Provider;

public final class PottoModule_ProvidePottoAdLoaderFactory implements Factory<NativeAdLoader> {
    private final Provider<PottoConfig> configProvider;

    public PottoModule_ProvidePottoAdLoaderFactory(Provider<PottoConfig> configProvider) {
        this.configProvider = configProvider;
    }

    public static PottoModule_ProvidePottoAdLoaderFactory create(Provider<PottoConfig> configProvider) {
        return new PottoModule_ProvidePottoAdLoaderFactory(configProvider);
    }

    public static NativeAdLoader providePottoAdLoader(PottoConfig config) {
        // A null loader from the module fails here with a NullPointerException rather than
        // reaching the view model or other consumers.
        return Preconditions.checkNotNullFromProvides(PottoModule.INSTANCE.providePottoAdLoader(config));
    }

    @Override
    public NativeAdLoader get() {
        return providePottoAdLoader(configProvider.get());
    }
}
