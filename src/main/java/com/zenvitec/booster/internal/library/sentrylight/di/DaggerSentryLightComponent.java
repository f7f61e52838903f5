/*
 * Builds the Dagger object graph that gives a SentryLight its SentryAPI. A caller gets a builder
 * from builder(), must pass a SentryConfig, and then calls build(), which wires a chain of
 * providers once in initialize. Gson and the config feed the header interceptor, the OkHttp client
 * and Retrofit, and Retrofit feeds the SentryAPI. Every provider except the config is wrapped in
 * DoubleCheck, so each object is made lazily on first use and then reused for the life of the
 * component. inject writes that cached SentryAPI into the given SentryLight.
 */
package com.zenvitec.booster.internal.library.sentrylight.di;

import com.zenvitec.booster.internal.library.sentrylight.SentryLight;
import com.zenvitec.booster.internal.library.sentrylight.SentryLight_MembersInjector;
import com.zenvitec.booster.internal.library.sentrylight.dto.SentryConfig;
import com.zenvitec.booster.internal.library.sentrylight.network.SentryAPI;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerSentryLightComponent {
  public static SentryLightComponent.Builder builder() {
    return new SentryLightComponentBuilder();
  }

  /**
   * Holds the single required input until build(); calling setSentryConfig twice keeps the last
   * value.
   */
  private static final class SentryLightComponentBuilder implements SentryLightComponent.Builder {
    private SentryConfig sentryConfig;

    @Override
    public SentryLightComponentBuilder setSentryConfig(SentryConfig sentryConfig) {
      // A null config fails here with NullPointerException rather than later at build time.
      this.sentryConfig = Preconditions.checkNotNull(sentryConfig);
      return this;
    }

    @Override
    public SentryLightComponent build() {
      // Throws IllegalStateException if setSentryConfig was never called, so no component is ever
      // built without a config.
      Preconditions.checkBuilderRequirement(sentryConfig, SentryConfig.class);
      return new SentryLightComponentImpl(sentryConfig);
    }
  }

  private static final class SentryLightComponentImpl implements SentryLightComponent {
    private final SentryLightComponentImpl sentryLightComponentImpl = this;

    private Provider<Gson> providesGsonProvider;

    private Provider<SentryConfig> sentryConfigProvider;

    private Provider<Interceptor> providesSentryHeaderInterceptorProvider;

    private Provider<OkHttpClient> providesSentryOkHttpClientProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<SentryAPI> providesSentryAPI$buzz_booster_releaseProvider;

    private SentryLightComponentImpl(SentryConfig sentryConfigParam) {

      initialize(sentryConfigParam);

    }

    /**
     * Providers are assigned in dependency order, because each create call captures the provider
     * fields already built. Moving a line above its inputs would pass a still-null field into that
     * factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SentryConfig sentryConfigParam) {
      this.providesGsonProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesGsonFactory.create());
      // The caller's config object is wrapped as it is, so every consumer sees that same instance;
      // InstanceFactory rejects null.
      this.sentryConfigProvider = InstanceFactory.create(sentryConfigParam);
      this.providesSentryHeaderInterceptorProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesSentryHeaderInterceptorFactory.create(sentryConfigProvider));
      this.providesSentryOkHttpClientProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesSentryOkHttpClientFactory.create(providesSentryHeaderInterceptorProvider));
      this.providesRetrofitProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesRetrofitFactory.create(providesGsonProvider, providesSentryOkHttpClientProvider, sentryConfigProvider));
      this.providesSentryAPI$buzz_booster_releaseProvider = DoubleCheck.provider(SentryLightModule_Companion_ProvidesSentryAPI$buzz_booster_releaseFactory.create(providesRetrofitProvider));
    }

    @Override
    public void inject(SentryLight sentryLight) {
      injectSentryLight(sentryLight);
    }

    /**
     * The first inject call builds the whole chain, Retrofit and OkHttp included. Later calls,
     * even for other SentryLight objects, get the same SentryAPI.
     */
    private SentryLight injectSentryLight(SentryLight instance) {
      SentryLight_MembersInjector.injectSentryAPI(instance, providesSentryAPI$buzz_booster_releaseProvider.get());
      return instance;
    }
  }
}
