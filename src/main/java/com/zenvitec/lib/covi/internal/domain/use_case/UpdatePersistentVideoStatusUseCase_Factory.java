/*
 * Creates UpdatePersistentVideoStatusUseCase objects from a PersistentVideoStatusRepository, with
 * the same shape as the apply-status factory; in the component both use cases get their repository
 * from the same module method.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.repository.PersistentVideoStatusRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UpdatePersistentVideoStatusUseCase_Factory implements Factory<UpdatePersistentVideoStatusUseCase> {
  private final Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider;

  public UpdatePersistentVideoStatusUseCase_Factory(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    this.persistentVideoStatusRepositoryProvider = persistentVideoStatusRepositoryProvider;
  }

  @Override
  public UpdatePersistentVideoStatusUseCase get() {
    // Every get constructs a fresh use case around the repository the Provider gives now; the
    // factory keeps no reference to earlier results.
    return newInstance(persistentVideoStatusRepositoryProvider.get());
  }

  public static UpdatePersistentVideoStatusUseCase_Factory create(
      Provider<PersistentVideoStatusRepository> persistentVideoStatusRepositoryProvider) {
    return new UpdatePersistentVideoStatusUseCase_Factory(persistentVideoStatusRepositoryProvider);
  }

  public static UpdatePersistentVideoStatusUseCase newInstance(
      PersistentVideoStatusRepository persistentVideoStatusRepository) {
    return new UpdatePersistentVideoStatusUseCase(persistentVideoStatusRepository);
  }
}
