/*
 * Dagger factory for RequestRewardUseCase. It keeps the RewardRepository provider and asks it on
 * each get(), making a new use case on every call.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestRewardUseCase_Factory implements Factory<RequestRewardUseCase> {
  private final Provider<RewardRepository> repositoryProvider;

  public RequestRewardUseCase_Factory(Provider<RewardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestRewardUseCase get() {
    return new RequestRewardUseCase(repositoryProvider.get());
  }

  /**
   * Makes a new factory around the given provider; no instance is shared.
   */
  public static RequestRewardUseCase_Factory create(Provider<RewardRepository> repositoryProvider) {
    return new RequestRewardUseCase_Factory(repositoryProvider);
  }
}
