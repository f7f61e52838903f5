/*
 * Supplies the PersistentVideoStatusInMemoryRepository from BuzzCoviModule.Companion as a Dagger
 * Factory; both status use cases built in DaggerBuzzCoviComponent get their repository through the
 * static method here.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.internal.covi.repository.PersistentVideoStatusInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory implements Factory<PersistentVideoStatusInMemoryRepository> {
  @Override
  public PersistentVideoStatusInMemoryRepository get() {
    return providesVideoStatusInMemoryRepository();
  }

  public static BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory create() {
    // Returns the one shared factory; it holds no fields, so sharing it carries no state between
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static PersistentVideoStatusInMemoryRepository providesVideoStatusInMemoryRepository() {
    // Each call invokes the module method again; whether that yields one repository or a new one
    // is decided inside BuzzCoviModule, and a null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(BuzzCoviModule.Companion.providesVideoStatusInMemoryRepository());
  }

  public static final class InstanceHolder {
    private static final BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory INSTANCE = new BuzzCoviModule_Companion_ProvidesVideoStatusInMemoryRepositoryFactory();

    private InstanceHolder() {
    }
  }
}
