package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository;

import il.a_2;

import oj.b_2;

public final class RequestPriorityContentUseCase_Factory implements b_2<RequestPriorityContentUseCase> {
  private final a_2<PriorityContentRepository> repositoryProvider;

  public RequestPriorityContentUseCase_Factory(
      a_2<PriorityContentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestPriorityContentUseCase get() {
    // Asks the provider again on every call and returns a new RequestPriorityContentUseCase; no
    // instance is kept here.
    return newInstance(repositoryProvider.get());
  }

  public static RequestPriorityContentUseCase_Factory create(
      a_2<PriorityContentRepository> repositoryProvider) {
    return new RequestPriorityContentUseCase_Factory(repositoryProvider);
  }

  /**
   * Builds from an already resolved repository, without going through a provider.
   */
  public static RequestPriorityContentUseCase newInstance(
      PriorityContentRepository repository) {
    return new RequestPriorityContentUseCase(repository);
  }
}
