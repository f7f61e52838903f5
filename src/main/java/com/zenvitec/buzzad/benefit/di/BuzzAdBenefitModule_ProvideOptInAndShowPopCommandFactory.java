/*
 * Assembles an OptInAndShowCommand from a BuzzBenefitConfig, a DataStore and a Context by
 * forwarding them to BuzzAdBenefitModule.provideOptInAndShowPopCommand. get() reads the three
 * providers on each call and keeps nothing between calls.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand;
import com.zenvitec.buzzbenefit.BuzzBenefitConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory implements Factory<OptInAndShowCommand> {
  private final Provider<BuzzBenefitConfig> configProvider;

  /**
   * Read on every get(), so the command receives whatever DataStore the provider supplies at that
   * moment.
   */
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Context> contextProvider;

  public BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory(
      Provider<BuzzBenefitConfig> configProvider, Provider<DataStore> dataStoreProvider,
      Provider<Context> contextProvider) {
    this.configProvider = configProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptInAndShowCommand get() {
    // Config is fetched first, then the DataStore, then the Context; if any provider throws, the
    // call stops before the module runs.
    return provideOptInAndShowPopCommand(configProvider.get(),
        dataStoreProvider.get(), contextProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory create(
      Provider<BuzzBenefitConfig> configProvider, Provider<DataStore> dataStoreProvider,
      Provider<Context> contextProvider) {
    return new BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory(configProvider, dataStoreProvider, contextProvider);
  }

  /**
   * Unlike the other provide methods here, the module result is returned as is, without going
   * through Preconditions.checkNotNullFromProvides.
   */
  public static OptInAndShowCommand provideOptInAndShowPopCommand(BuzzBenefitConfig buzzBenefitConfig,
      DataStore dataStore, Context context) {
    // A null here would reach the injection site rather than fail at this call.
    return BuzzAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand(buzzBenefitConfig, dataStore, context);
  }
}
