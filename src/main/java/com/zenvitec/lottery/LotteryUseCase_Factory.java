/*
 * Builds a new LotteryUseCase on each get, pulling its LotteryRepository from the stored Provider
 * at that moment; newInstance lets callers that already hold a repository skip the Provider.
 */
package com.zenvitec.lottery;

import dagger.internal.Factory;

import com.zenvitec.lottery.domain.LotteryRepository;

import javax.inject.Provider;

/**
 * A creation functor for {@link LotteryUseCase}
 */
public final class LotteryUseCase_Factory implements Factory<LotteryUseCase> {
  private final Provider<LotteryRepository> repositoryProvider;

  public LotteryUseCase_Factory(Provider<LotteryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LotteryUseCase_Factory create(Provider<LotteryRepository> repositoryProvider) {
    return new LotteryUseCase_Factory(repositoryProvider);
  }

  public static LotteryUseCase newInstance(LotteryRepository repository) {
    return new LotteryUseCase(repository);
  }

  @Override
  public LotteryUseCase get() {
    // The repository is fetched per call, so whether use cases share one repository depends on how
    // the Provider is scoped.
    return newInstance(repositoryProvider.get());
  }
}
