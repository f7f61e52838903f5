/*
 * Same shape as BuzzAdBenefitBaseModule_ProvideDataStoreFactory, but forwards the Context and
 * String to BuzzAdBenefitModule.provideDataStore instead, so the two DataStore bindings come from
 * different modules.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuzzAdBenefitModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the string the module takes as appId.
   */
  private final Provider<String> stringProvider;

  public BuzzAdBenefitModule_ProvideDataStoreFactory(Provider<Context> contextProvider,
      Provider<String> stringProvider) {
    this.contextProvider = contextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DataStore get() {
    // Context first, then the String; neither is cached.
    return provideDataStore(contextProvider.get(), stringProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideDataStoreFactory create(
      Provider<Context> contextProvider, Provider<String> stringProvider) {
    return new BuzzAdBenefitModule_ProvideDataStoreFactory(contextProvider, stringProvider);
  }

  /**
   * The module's DataStore is returned after a non-null check that throws NullPointerException.
   */
  public static DataStore provideDataStore(Context context, String appId) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideDataStore(context, appId));
  }
}
