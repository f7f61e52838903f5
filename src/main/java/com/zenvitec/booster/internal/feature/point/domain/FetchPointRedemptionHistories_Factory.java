/*
 * Builds FetchPointRedemptionHistories objects for Dagger by pulling a PointRepository from its
 * provider on each get and handing it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.point.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchPointRedemptionHistories_Factory implements Factory<FetchPointRedemptionHistories> {
  private final Provider<PointRepository> repositoryProvider;

  public FetchPointRedemptionHistories_Factory(Provider<PointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FetchPointRedemptionHistories_Factory create(
      Provider<PointRepository> repositoryProvider) {
    return new FetchPointRedemptionHistories_Factory(repositoryProvider);
  }

  public static FetchPointRedemptionHistories newInstance(PointRepository repository) {
    return new FetchPointRedemptionHistories(repository);
  }

  @Override
  public FetchPointRedemptionHistories get() {
    // newInstance is static, so code holding a PointRepository can create this use case without a
    // provider.
    return newInstance(repositoryProvider.get());
  }
}
