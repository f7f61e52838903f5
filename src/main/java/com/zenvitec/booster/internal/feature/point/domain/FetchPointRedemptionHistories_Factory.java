package com.zenvitec.booster.internal.feature.point.domain;

import il.a_2;

import oj.b_2;

public final class FetchPointRedemptionHistories_Factory implements b_2<FetchPointRedemptionHistories> {
  private final a_2<PointRepository> repositoryProvider;

  public FetchPointRedemptionHistories_Factory(a_2<PointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPointRedemptionHistories_Factory create(
      a_2<PointRepository> repositoryProvider) {
    return new FetchPointRedemptionHistories_Factory(repositoryProvider);
  }

  public static FetchPointRedemptionHistories newInstance(PointRepository repository) {
    return new FetchPointRedemptionHistories(repository);
  }

  /**
   * Builds a new FetchPointRedemptionHistories per call. The repository is fetched from its
   * provider each time, not held by this factory.
   */
  @Override
  public FetchPointRedemptionHistories get() {
    return newInstance(repositoryProvider.get());
  }
}
