/*
 * Assembles a PottoViewModel from six dependencies: config, lottery use case, state use case,
 * mapper, native ad loader and a campaign id string. Each dependency is held as a provider and
 * resolved only inside get(). get() then forwards the values to newInstance, which calls the
 * constructor, so each call creates a new view model. newInstance can also be called directly with
 * ready-made values.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import dagger.internal.Factory;

import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;
import com.zenvitec.lottery.LotteryUseCase;

import javax.inject.Provider;

public final class PottoViewModel_Factory implements Factory<PottoViewModel> {
    private final Provider<PottoConfig> configProvider;
    private final Provider<LotteryUseCase> lotteryUseCaseProvider;
    private final Provider<PottoStateUseCase> stateUseCaseProvider;
    private final Provider<PottoMapper> mapperProvider;
    private final Provider<NativeAdLoader> adLoaderProvider;
    /**
     * Supplies the String that newInstance receives as campaignId. The type alone does not say
     * which string it is, so the binding that fills it is chosen where this factory is created.
     */
    private final Provider<String> stringProvider;

    public PottoViewModel_Factory(Provider<PottoConfig> configProvider, Provider<LotteryUseCase> lotteryUseCaseProvider, Provider<PottoStateUseCase> stateUseCaseProvider, Provider<PottoMapper> mapperProvider, Provider<NativeAdLoader> adLoaderProvider, Provider<String> stringProvider) {
        this.configProvider = configProvider;
        this.lotteryUseCaseProvider = lotteryUseCaseProvider;
        this.stateUseCaseProvider = stateUseCaseProvider;
        this.mapperProvider = mapperProvider;
        this.adLoaderProvider = adLoaderProvider;
        this.stringProvider = stringProvider;
    }

    public static PottoViewModel_Factory create(Provider<PottoConfig> configProvider, Provider<LotteryUseCase> lotteryUseCaseProvider, Provider<PottoStateUseCase> stateUseCaseProvider, Provider<PottoMapper> mapperProvider, Provider<NativeAdLoader> adLoaderProvider, Provider<String> stringProvider) {
        return new PottoViewModel_Factory(configProvider, lotteryUseCaseProvider, stateUseCaseProvider, mapperProvider, adLoaderProvider, stringProvider);
    }

    /**
     * Arguments must follow the PottoViewModel constructor order. The typed dependencies would
     * fail to compile if misplaced. The campaign id is a plain String, so it relies on position
     * alone.
     */
    public static PottoViewModel newInstance(PottoConfig config, LotteryUseCase lotteryUseCase, PottoStateUseCase stateUseCase, PottoMapper mapper, NativeAdLoader adLoader, String campaignId) {
        return new PottoViewModel(config, lotteryUseCase, stateUseCase, mapper, adLoader, campaignId);
    }

    @Override
    public PottoViewModel get() {
        // All six providers are read on every call, in field order. Each view model therefore gets
        // the values the providers hand out at that moment.
        return newInstance(configProvider.get(), lotteryUseCaseProvider.get(), stateUseCaseProvider.get(), mapperProvider.get(), adLoaderProvider.get(), stringProvider.get());
    }
}
