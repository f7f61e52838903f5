package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.feed.optinpop.OptInAndShowCommand;
import com.zenvitec.buzzbenefit.BuzzBenefitConfig;

import il.a_2;

import oj.b_2;

/**
 * Builds the opt-in pop command from config, DataStore and Context. They are read in that order on
 * each get(), and nothing is cached between calls.
 */
public final class BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory implements b_2<OptInAndShowCommand> {
  private final a_2 configProvider;

  private final a_2 dataStoreProvider;

  private final a_2 contextProvider;

  public BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory(
      a_2<BuzzBenefitConfig> configProvider, a_2<DataStore> dataStoreProvider,
      a_2<Context> contextProvider) {
    this.configProvider = configProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptInAndShowCommand get() {
    return provideOptInAndShowPopCommand((BuzzBenefitConfig) configProvider.get(),
        (DataStore) dataStoreProvider.get(), (Context) contextProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory create(
      a_2<BuzzBenefitConfig> configProvider, a_2<DataStore> dataStoreProvider,
      a_2<Context> contextProvider) {
    return new BuzzAdBenefitModule_ProvideOptInAndShowPopCommandFactory(configProvider, dataStoreProvider, contextProvider);
  }

  /**
   * Unlike the other provide methods here, the module result is returned as is, without going
   * through d_2.e.
   */
  public static OptInAndShowCommand provideOptInAndShowPopCommand(BuzzBenefitConfig buzzBenefitConfig,
      DataStore dataStore, Context context) {
    return BuzzAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand(buzzBenefitConfig, dataStore, context);
  }
}
