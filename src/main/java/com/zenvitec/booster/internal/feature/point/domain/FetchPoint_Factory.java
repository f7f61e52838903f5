package com.zenvitec.booster.internal.feature.point.domain;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import il.a_2;

import oj.b_2;

public final class FetchPoint_Factory implements b_2<FetchPoint> {
  private final a_2<FetchBuzzBoosterConfig> configProvider;

  private final a_2<PointRepository> repositoryProvider;

  public FetchPoint_Factory(a_2<FetchBuzzBoosterConfig> configProvider,
      a_2<PointRepository> repositoryProvider) {
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPoint_Factory create(a_2<FetchBuzzBoosterConfig> configProvider,
      a_2<PointRepository> repositoryProvider) {
    return new FetchPoint_Factory(configProvider, repositoryProvider);
  }

  public static FetchPoint newInstance(FetchBuzzBoosterConfig config, PointRepository repository) {
    return new FetchPoint(config, repository);
  }

  /**
   * Config is read before the repository, matching the FetchPoint constructor order. Both
   * providers are queried on each call, which returns a new FetchPoint.
   */
  @Override
  public FetchPoint get() {
    return newInstance(configProvider.get(), repositoryProvider.get());
  }
}
