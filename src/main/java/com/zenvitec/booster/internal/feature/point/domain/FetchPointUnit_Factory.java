/*
 * Builds FetchPointUnit objects for Dagger by pulling a PointRepository from its provider on each
 * get and handing it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchPointUnit_Factory implements Factory<FetchPointUnit> {
  private final Provider<PointRepository> repositoryProvider;

  public FetchPointUnit_Factory(Provider<PointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPointUnit_Factory create(Provider<PointRepository> repositoryProvider) {
    return new FetchPointUnit_Factory(repositoryProvider);
  }

  public static FetchPointUnit newInstance(PointRepository repository) {
    return new FetchPointUnit(repository);
  }

  @Override
  public FetchPointUnit get() {
    // A new FetchPointUnit is created per call around the provider's current repository.
    return newInstance(repositoryProvider.get());
  }
}
