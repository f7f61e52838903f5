/*
 * Dagger factory that builds a GetEntryPointsUseCase. get asks the stored provider for an
 * EntryPointRepository and hands it to newInstance, which calls the use case's constructor.
 */
package com.zenvitec.entrypoint.domain.usecase;

import com.zenvitec.entrypoint.domain.repository.EntryPointRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEntryPointsUseCase_Factory implements Factory<GetEntryPointsUseCase> {
  private final Provider<EntryPointRepository> repositoryProvider;

  public GetEntryPointsUseCase_Factory(Provider<EntryPointRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetEntryPointsUseCase get() {
    // Each call builds a new use case, and the repository it receives depends on how the provider
    // is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetEntryPointsUseCase_Factory create(
      Provider<EntryPointRepository> repositoryProvider) {
    return new GetEntryPointsUseCase_Factory(repositoryProvider);
  }

  public static GetEntryPointsUseCase newInstance(EntryPointRepository repository) {
    return new GetEntryPointsUseCase(repository);
  }
}
