package com.zenvitec.booster.internal.library.network.di;

import android.content.Context;

import com.zenvitec.booster.internal.library.network.HeaderBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Builds the header Interceptor from a Context and a HeaderBuilder. Both are pulled from their
 * providers on every get(), so this factory holds neither.
 */
public final class NetworkModule_Companion_ProvidesHeaderInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<HeaderBuilder> headerBuilderProvider;

  public NetworkModule_Companion_ProvidesHeaderInterceptorFactory(
      Provider<Context> contextProvider, Provider<HeaderBuilder> headerBuilderProvider) {
    this.contextProvider = contextProvider;
    this.headerBuilderProvider = headerBuilderProvider;
  }

  @Override
  public Interceptor get() {
    return providesHeaderInterceptor(contextProvider.get(), headerBuilderProvider.get());
  }

  public static NetworkModule_Companion_ProvidesHeaderInterceptorFactory create(
      Provider<Context> contextProvider, Provider<HeaderBuilder> headerBuilderProvider) {
    return new NetworkModule_Companion_ProvidesHeaderInterceptorFactory(contextProvider, headerBuilderProvider);
  }

  /**
   * The argument order follows the module method: Context first, then HeaderBuilder.
   */
  public static Interceptor providesHeaderInterceptor(Context context,
      HeaderBuilder headerBuilder) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesHeaderInterceptor(context, headerBuilder));
  }
}
