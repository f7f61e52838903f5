/*
 * Creates an EntryPointApi from a Retrofit through BuzzAdBenefitModule.provideEntryPointApi; this
 * factory does no more than fetch the Retrofit and null-check the result.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.entrypoint.data.remote.api.EntryPointApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class BuzzAdBenefitModule_ProvideEntryPointApiFactory implements Factory<EntryPointApi> {
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitModule_ProvideEntryPointApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EntryPointApi get() {
    // The Retrofit is requested again on each call.
    return provideEntryPointApi(retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideEntryPointApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideEntryPointApiFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module gives back null.
   */
  public static EntryPointApi provideEntryPointApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.provideEntryPointApi(retrofit));
  }
}
