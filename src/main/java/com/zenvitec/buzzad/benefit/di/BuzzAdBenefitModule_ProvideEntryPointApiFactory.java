package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.entrypoint.data.remote.api.EntryPointApi;

import il.a_2;

import oj.b_2;
import oj.d_2;

import retrofit2.Retrofit;

/**
 * Builds the EntryPointApi from Retrofit. Each get() reads the provider and calls the module
 * again, so no single API object is held here.
 */
public final class BuzzAdBenefitModule_ProvideEntryPointApiFactory implements b_2<EntryPointApi> {
  private final a_2 retrofitProvider;

  public BuzzAdBenefitModule_ProvideEntryPointApiFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EntryPointApi get() {
    return provideEntryPointApi((Retrofit) retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvideEntryPointApiFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvideEntryPointApiFactory(retrofitProvider);
  }

  public static EntryPointApi provideEntryPointApi(Retrofit retrofit) {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.provideEntryPointApi(retrofit));
  }
}
