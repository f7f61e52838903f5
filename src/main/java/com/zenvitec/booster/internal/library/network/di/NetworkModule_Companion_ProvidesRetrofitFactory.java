/*
 * Assembles Retrofit from a Gson, an OkHttpClient and a URL string. get() resolves the three
 * providers in that order on each call and forwards them to
 * NetworkModule.Companion.providesRetrofit, whose result must not be null. Across these factories,
 * Retrofit consumes the OkHttpClient made from the interceptor, and the BuzzBoosterApi factory in
 * turn consumes this Retrofit.
 */
package com.zenvitec.booster.internal.library.network.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Its value reaches providesRetrofit as the url argument.
   */
  private final Provider<String> urlProvider;

  public NetworkModule_Companion_ProvidesRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<String> urlProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(gsonProvider.get(), okHttpClientProvider.get(), urlProvider.get());
  }

  public static NetworkModule_Companion_ProvidesRetrofitFactory create(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_Companion_ProvidesRetrofitFactory(gsonProvider, okHttpClientProvider, urlProvider);
  }

  /**
   * The parameter order Gson, OkHttpClient, url mirrors the module method. The three inputs are
   * not checked here; only the returned Retrofit is.
   */
  public static Retrofit providesRetrofit(Gson gson, OkHttpClient okHttpClient, String url) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesRetrofit(gson, okHttpClient, url));
  }
}
