package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.RewardRepository;

import il.a_2;

import oj.b_2;

public final class RequestRewardCheckStatusUseCase_Factory implements b_2<RequestRewardCheckStatusUseCase> {
  private final a_2<RewardRepository> repositoryProvider;

  public RequestRewardCheckStatusUseCase_Factory(a_2<RewardRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestRewardCheckStatusUseCase get() {
    // Asks the provider again on every call and returns a new use case; no instance is kept here.
    return newInstance(repositoryProvider.get());
  }

  public static RequestRewardCheckStatusUseCase_Factory create(
      a_2<RewardRepository> repositoryProvider) {
    return new RequestRewardCheckStatusUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds from an already resolved repository, without going through a provider.
   */
  public static RequestRewardCheckStatusUseCase newInstance(RewardRepository repository) {
    return new RequestRewardCheckStatusUseCase(repository);
  }
}
