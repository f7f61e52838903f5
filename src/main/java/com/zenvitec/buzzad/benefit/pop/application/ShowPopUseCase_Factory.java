/*
 * Supplies ShowPopUseCase objects to dependency injection. It holds providers for an Android
 * Context, a DataStore, a PopConfigInternal and an IsRestrictedByFamiliesPolicyUseCase, and on
 * each get it resolves all four and hands them to newInstance. The static create method is the
 * usual way to obtain the factory. newInstance lets other wiring code construct the use case
 * directly from ready values.
 */
package com.zenvitec.buzzad.benefit.pop.application;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShowPopUseCase_Factory implements Factory<ShowPopUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PopConfigInternal> popConfigProvider;

  private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

  public ShowPopUseCase_Factory(Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider, Provider<PopConfigInternal> popConfigProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.popConfigProvider = popConfigProvider;
    this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
  }

  @Override
  public ShowPopUseCase get() {
    // The providers are resolved in constructor-argument order. A provider that yields a different
    // object per call gives each use case its own copy.
    return newInstance(contextProvider.get(), dataStoreProvider.get(), popConfigProvider.get(), isRestrictedByFamiliesPolicyUseCaseProvider.get());
  }

  public static ShowPopUseCase_Factory create(Provider<Context> contextProvider,
      Provider<DataStore> dataStoreProvider, Provider<PopConfigInternal> popConfigProvider,
      Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
    return new ShowPopUseCase_Factory(contextProvider, dataStoreProvider, popConfigProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
  }

  /**
   * Takes plain values instead of providers, so callers that already hold the dependencies can
   * skip the factory.
   */
  public static ShowPopUseCase newInstance(Context context, DataStore dataStore,
      PopConfigInternal popConfig,
      IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
    return new ShowPopUseCase(context, dataStore, popConfig, isRestrictedByFamiliesPolicyUseCase);
  }
}
