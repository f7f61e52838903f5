/*
 * Dagger factory for RequestRewardEventUseCase. It keeps the RewardRepository provider and asks it
 * on each get(), making a new use case on every call.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestRewardEventUseCase_Factory implements Factory<RequestRewardEventUseCase> {
  private final Provider<RewardRepository> repositoryProvider;

  public RequestRewardEventUseCase_Factory(Provider<RewardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestRewardEventUseCase get() {
    return new RequestRewardEventUseCase(repositoryProvider.get());
  }

  /**
   * Makes a new factory around the given provider; no instance is shared.
   */
  public static RequestRewardEventUseCase_Factory create(Provider<RewardRepository> repositoryProvider) {
    return new RequestRewardEventUseCase_Factory(repositoryProvider);
  }
}
