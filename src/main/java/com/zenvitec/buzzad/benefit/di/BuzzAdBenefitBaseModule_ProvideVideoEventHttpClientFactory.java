package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.buzzad.benefit.core.video.data.source.remote.VideoEventServiceApi;

import il.a_2;

import oj.b_2;
import oj.d_2;

import retrofit2.Retrofit;

/**
 * One Retrofit provider, read and cast from the raw field type on each get(), is turned into a
 * VideoEventServiceApi by the module.
 */
public final class BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory implements b_2<VideoEventServiceApi> {
  private final a_2 retrofitProvider;

  public BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(
      a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoEventServiceApi get() {
    return provideVideoEventHttpClient((Retrofit) retrofitProvider.get());
  }

  public static BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new BuzzAdBenefitBaseModule_ProvideVideoEventHttpClientFactory(retrofitProvider);
  }

  public static VideoEventServiceApi provideVideoEventHttpClient(Retrofit retrofit) {
    return d_2.e(BuzzAdBenefitBaseModule.INSTANCE.provideVideoEventHttpClient(retrofit));
  }
}
