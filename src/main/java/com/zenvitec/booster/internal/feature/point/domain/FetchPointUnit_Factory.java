package com.zenvitec.booster.internal.feature.point.domain;

import il.a_2;

import oj.b_2;

public final class FetchPointUnit_Factory implements b_2<FetchPointUnit> {
  private final a_2<PointRepository> repositoryProvider;

  public FetchPointUnit_Factory(a_2<PointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPointUnit_Factory create(a_2<PointRepository> repositoryProvider) {
    return new FetchPointUnit_Factory(repositoryProvider);
  }

  public static FetchPointUnit newInstance(PointRepository repository) {
    return new FetchPointUnit(repository);
  }

  /**
   * Each call creates a new FetchPointUnit from the repository provider's current value.
   */
  @Override
  public FetchPointUnit get() {
    return newInstance(repositoryProvider.get());
  }
}
