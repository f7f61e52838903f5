/*
 * Supplies the Retrofit instance for the Sentry network chain. Each get() pulls a Gson, an
 * OkHttpClient and the SentryConfig from its three providers, in that order, and passes them to
 * SentryLightModule.Companion.providesRetrofit. A null result there fails with
 * NullPointerException. This factory keeps no result of its own, so whether one Retrofit is shared
 * depends on how its caller wraps it.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class SentryLightModule_Companion_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SentryConfig> sentryConfigProvider;

  public SentryLightModule_Companion_ProvidesRetrofitFactory(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<SentryConfig> sentryConfigProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.sentryConfigProvider = sentryConfigProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(gsonProvider.get(), okHttpClientProvider.get(), sentryConfigProvider.get());
  }

  public static SentryLightModule_Companion_ProvidesRetrofitFactory create(
      Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<SentryConfig> sentryConfigProvider) {
    return new SentryLightModule_Companion_ProvidesRetrofitFactory(gsonProvider, okHttpClientProvider, sentryConfigProvider);
  }

  /**
   * Static entry that skips the providers, for callers that already hold the three inputs; it
   * applies the same null check.
   */
  public static Retrofit providesRetrofit(Gson gson, OkHttpClient okHttpClient,
      SentryConfig sentryConfig) {
    return Preconditions.checkNotNullFromProvides(SentryLightModule.Companion.providesRetrofit(gson, okHttpClient, sentryConfig));
  }
}
