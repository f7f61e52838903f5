/*
 * Supplies RequestRewardCheckStatusUseCase objects to Dagger, each built on a RewardRepository
 * taken from a provider. create() wraps the provider. get() resolves it and then delegates to
 * newInstance(), the one place the constructor is called.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RequestRewardCheckStatusUseCase_Factory implements Factory<RequestRewardCheckStatusUseCase> {
  private final Provider<RewardRepository> repositoryProvider;

  public RequestRewardCheckStatusUseCase_Factory(Provider<RewardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestRewardCheckStatusUseCase get() {
    // The provider is resolved per call, so two get() calls give two distinct use case objects.
    return newInstance(repositoryProvider.get());
  }

  public static RequestRewardCheckStatusUseCase_Factory create(
      Provider<RewardRepository> repositoryProvider) {
    return new RequestRewardCheckStatusUseCase_Factory(repositoryProvider);
  }

  public static RequestRewardCheckStatusUseCase newInstance(RewardRepository repository) {
    return new RequestRewardCheckStatusUseCase(repository);
  }
}
