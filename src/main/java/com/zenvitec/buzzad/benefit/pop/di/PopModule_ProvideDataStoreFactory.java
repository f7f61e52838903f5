/*
 * Exposes PopModule's DataStore binding to dependency injection. get pulls a Context and a process
 * name from its providers and passes them, with the module, to the static provideDataStore. The
 * component in this package also calls that method directly.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final PopModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> processNameProvider;

  public PopModule_ProvideDataStoreFactory(PopModule module, Provider<Context> contextProvider,
      Provider<String> processNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.processNameProvider = processNameProvider;
  }

  @Override
  public DataStore get() {
    return provideDataStore(module, contextProvider.get(), processNameProvider.get());
  }

  public static PopModule_ProvideDataStoreFactory create(PopModule module,
      Provider<Context> contextProvider, Provider<String> processNameProvider) {
    return new PopModule_ProvideDataStoreFactory(module, contextProvider, processNameProvider);
  }

  /**
   * Forwards to the module, then uses Dagger's checkNotNullFromProvides, which throws a
   * NullPointerException if the module returned null, so callers never receive a null DataStore.
   */
  public static DataStore provideDataStore(PopModule instance, Context context, String processName) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(context, processName));
  }
}
