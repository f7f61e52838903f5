/*
 * Supplies FetchPoint objects for Dagger from two providers: a FetchBuzzBoosterConfig use case and
 * a PointRepository. get resolves both and passes them to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchPoint_Factory implements Factory<FetchPoint> {
  private final Provider<FetchBuzzBoosterConfig> configProvider;

  /**
   * FetchPointUnit_Factory and FetchPointRedemptionHistories_Factory take the same PointRepository
   * provider type.
   */
  private final Provider<PointRepository> repositoryProvider;

  public FetchPoint_Factory(Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<PointRepository> repositoryProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPoint_Factory create(Provider<FetchBuzzBoosterConfig> configProvider,
      Provider<PointRepository> repositoryProvider) {
    return new FetchPoint_Factory(configProvider, repositoryProvider);
  }

  public static FetchPoint newInstance(FetchBuzzBoosterConfig config, PointRepository repository) {
    return new FetchPoint(config, repository);
  }

  @Override
  public FetchPoint get() {
    // The config is resolved before the repository, matching the constructor's parameter order,
    // and each call returns a new FetchPoint.
    return newInstance(configProvider.get(), repositoryProvider.get());
  }
}
