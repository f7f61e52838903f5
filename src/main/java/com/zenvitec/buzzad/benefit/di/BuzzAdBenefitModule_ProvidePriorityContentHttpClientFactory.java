/*
 * Exposes BuzzAdBenefitModule.providePriorityContentHttpClient to Dagger: the factory fetches a
 * Retrofit from its provider and lets the module build the PriorityContentApi.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Wraps the Retrofit into a PriorityContentApi; nothing is cached between calls.
 */
public final class BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory implements Factory<PriorityContentApi> {
  /**
   * Supplied through create() or the constructor; no null check is made on it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PriorityContentApi get() {
    return providePriorityContentHttpClient(retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory(retrofitProvider);
  }

  /**
   * Public and static, so a Retrofit already at hand can be used without a provider; the module's
   * result must be non-null or NullPointerException is thrown.
   */
  public static PriorityContentApi providePriorityContentHttpClient(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitModule.INSTANCE.providePriorityContentHttpClient(retrofit));
  }
}
