package com.zenvitec.booster.internal.library.network.di;

import android.content.Context;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Builds the header Interceptor from a Context, a HeaderBuilder and the base URL. All are pulled
 * from their providers on every get(), so this factory holds none of them.
 */
public final class NetworkModule_Companion_ProvidesHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<HeaderBuilder> headerBuilderProvider;

  private final Provider<String> baseUrlProvider;

  public NetworkModule_Companion_ProvidesHeaderInterceptorFactory(
      Provider<Context> contextProvider, Provider<HeaderBuilder> headerBuilderProvider,
      Provider<String> baseUrlProvider) {
    this.contextProvider = contextProvider;
    this.headerBuilderProvider = headerBuilderProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Interceptor get() {
    return providesHeaderInterceptor(contextProvider.get(), headerBuilderProvider.get(), baseUrlProvider.get());
  }

  public static NetworkModule_Companion_ProvidesHeaderInterceptorFactory create(
      Provider<Context> contextProvider, Provider<HeaderBuilder> headerBuilderProvider,
      Provider<String> baseUrlProvider) {
    return new NetworkModule_Companion_ProvidesHeaderInterceptorFactory(contextProvider, headerBuilderProvider, baseUrlProvider);
  }

  /**
   * The argument order follows the module method: Context first, then HeaderBuilder, then the
   * base URL.
   */
  public static Interceptor providesHeaderInterceptor(Context context,
      HeaderBuilder headerBuilder, String baseUrl) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesHeaderInterceptor(context, headerBuilder, baseUrl));
  }
}
