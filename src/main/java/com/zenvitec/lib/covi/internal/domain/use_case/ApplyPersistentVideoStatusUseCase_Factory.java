/*
 * Creates ApplyPersistentVideoStatusUseCase objects from a PersistentVideoStatusRepository, typed
 * as the repository interface so any implementation a Provider supplies will do. The component
 * calls the constructor directly with the in-memory repository instead of going through this
 * factory.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ApplyPersistentVideoStatusUseCase_Factory implements Factory<ApplyPersistentVideoStatusUseCase> {
  private final Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider;

  public ApplyPersistentVideoStatusUseCase_Factory(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    this.persistentVideoStatusRepositoryProvider = persistentVideoStatusRepositoryProvider;
  }

  @Override
  public ApplyPersistentVideoStatusUseCase get() {
    // Resolves the Provider on every call and builds a new use case, so two gets share a
    // repository only if the Provider returns the same one.
    return newInstance(persistentVideoStatusRepositoryProvider.get());
  }

  public static ApplyPersistentVideoStatusUseCase_Factory create(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    return new ApplyPersistentVideoStatusUseCase_Factory(persistentVideoStatusRepositoryProvider);
  }

  public static ApplyPersistentVideoStatusUseCase newInstance(
      PersistentVideoStatusRepository persistentVideoStatusRepository) {
    return new ApplyPersistentVideoStatusUseCase(persistentVideoStatusRepository);
  }
}
