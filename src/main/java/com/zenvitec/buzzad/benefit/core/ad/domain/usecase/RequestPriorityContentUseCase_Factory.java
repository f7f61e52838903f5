/*
 * Supplies RequestPriorityContentUseCase objects to Dagger, pairing each new use case with a
 * PriorityContentRepository from a provider. create() wraps the provider. get() resolves it and
 * delegates to newInstance(), which callers can also use directly with a repository.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.usecase;

import com.zenvitec.buzzad.benefit.core.ad.domain.repository.PriorityContentRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RequestPriorityContentUseCase_Factory implements Factory<RequestPriorityContentUseCase> {
  private final Provider<PriorityContentRepository> repositoryProvider;

  public RequestPriorityContentUseCase_Factory(
      Provider<PriorityContentRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestPriorityContentUseCase get() {
    // The repository is fetched when get() runs, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static RequestPriorityContentUseCase_Factory create(
      Provider<PriorityContentRepository> repositoryProvider) {
    return new RequestPriorityContentUseCase_Factory(repositoryProvider);
  }

  public static RequestPriorityContentUseCase newInstance(
      PriorityContentRepository repository) {
    return new RequestPriorityContentUseCase(repository);
  }
}
