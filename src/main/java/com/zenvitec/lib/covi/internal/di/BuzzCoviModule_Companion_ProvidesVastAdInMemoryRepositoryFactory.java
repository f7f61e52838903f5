/*
 * Supplies the VastAdInMemoryRepository returned by BuzzCoviModule.Companion, wrapped as a
 * stateless Dagger Factory so one shared factory object serves every caller.
 */
package com.zenvitec.lib.covi.internal.di;

import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory implements Factory<VastAdInMemoryRepository> {
  @Override
  public VastAdInMemoryRepository get() {
    return providesVastAdInMemoryRepository();
  }

  public static BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory create() {
    // The holder class defers creating INSTANCE until create first runs, and JVM class
    // initialization runs that creation once even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static VastAdInMemoryRepository providesVastAdInMemoryRepository() {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(BuzzCoviModule.Companion.providesVastAdInMemoryRepository());
  }

  public static final class InstanceHolder {
    private static final BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory INSTANCE = new BuzzCoviModule_Companion_ProvidesVastAdInMemoryRepositoryFactory();

    private InstanceHolder() {
    }
  }
}
