/*
 * Dagger factory for AdRemoteDataSourceRetrofit, holding providers for the context, the app id
 * string and the Retrofit instance.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source.remote;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AdRemoteDataSourceRetrofit_Factory implements Factory<AdRemoteDataSourceRetrofit> {
  private final Provider<Context> contextProvider;
  private final Provider<String> appIdProvider;
  private final Provider<Retrofit> retrofitProvider;

  public AdRemoteDataSourceRetrofit_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<Retrofit> retrofitProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each get() reads all three providers and builds a new data source, so each result also creates
   * its own AdsApi from the Retrofit it receives.
   */
  @Override
  public AdRemoteDataSourceRetrofit get() {
    return new AdRemoteDataSourceRetrofit(contextProvider.get(), appIdProvider.get(), retrofitProvider.get());
  }

  /**
   * Makes a new factory for the given providers; nothing is shared between calls.
   */
  public static AdRemoteDataSourceRetrofit_Factory create(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<Retrofit> retrofitProvider) {
    return new AdRemoteDataSourceRetrofit_Factory(contextProvider, appIdProvider, retrofitProvider);
  }
}
