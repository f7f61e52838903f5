/*
 * Dagger factory for RewardRepositoryImpl. It keeps the RewardDataSource provider and asks it on
 * each get(), so every call builds a new repository over whatever source the provider returns.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RewardRepositoryImpl_Factory implements Factory<RewardRepositoryImpl> {
  private final Provider<RewardDataSource> dataSourceProvider;

  public RewardRepositoryImpl_Factory(Provider<RewardDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public RewardRepositoryImpl get() {
    return new RewardRepositoryImpl(dataSourceProvider.get());
  }

  /**
   * Makes a new factory around the given provider; calls share nothing.
   */
  public static RewardRepositoryImpl_Factory create(Provider<RewardDataSource> dataSourceProvider) {
    return new RewardRepositoryImpl_Factory(dataSourceProvider);
  }
}
