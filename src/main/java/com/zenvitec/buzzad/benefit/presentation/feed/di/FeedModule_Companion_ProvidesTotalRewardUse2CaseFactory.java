/*
 * Supplies the TotalRewardUseCase type from the benefithub usecase package, built from a
 * FeedConfig and a FeedItemLoaderManager. The factory holds only the two providers. Each get call
 * asks both of them for a value, config first, and passes the pair to the companion method,
 * keeping no result between calls.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.zenvitec.buzzad.benefit.feed.benefithub.usecase.TotalRewardUseCase;
import com.zenvitec.buzzad.benefit.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager;

import javax.inject.Provider;

public final class FeedModule_Companion_ProvidesTotalRewardUse2CaseFactory implements Factory<TotalRewardUseCase> {
  private final Provider<FeedConfig> configProvider;

  private final Provider<FeedItemLoaderManager> managerProvider;

  public FeedModule_Companion_ProvidesTotalRewardUse2CaseFactory(
      Provider<FeedConfig> configProvider, Provider<FeedItemLoaderManager> managerProvider) {
    this.configProvider = configProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public TotalRewardUseCase get() {
    return providesTotalRewardUse2Case(configProvider.get(), managerProvider.get());
  }

  public static FeedModule_Companion_ProvidesTotalRewardUse2CaseFactory create(
      Provider<FeedConfig> configProvider, Provider<FeedItemLoaderManager> managerProvider) {
    return new FeedModule_Companion_ProvidesTotalRewardUse2CaseFactory(configProvider, managerProvider);
  }

  public static TotalRewardUseCase providesTotalRewardUse2Case(FeedConfig config,
      FeedItemLoaderManager manager) {
    // A null result from the companion method becomes a NullPointerException here instead of
    // reaching the caller of get.
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesTotalRewardUse2Case(config, manager));
  }
}
