package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi;

import il.a_2;

import oj.b_2;
import oj.d_2;

import retrofit2.Retrofit;

/**
 * Wraps the Retrofit into a PriorityContentApi. The raw provider field needs the cast in get(),
 * and nothing is cached between calls.
 */
public final class BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory implements b_2<PriorityContentApi> {
  private final a_2 retrofitProvider;

  public BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory(
      a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PriorityContentApi get() {
    return providePriorityContentHttpClient((Retrofit) retrofitProvider.get());
  }

  public static BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitModule_ProvidePriorityContentHttpClientFactory(retrofitProvider);
  }

  public static PriorityContentApi providePriorityContentHttpClient(Retrofit retrofit) {
    return d_2.e(BuzzAdBenefitModule.INSTANCE.providePriorityContentHttpClient(retrofit));
  }
}
