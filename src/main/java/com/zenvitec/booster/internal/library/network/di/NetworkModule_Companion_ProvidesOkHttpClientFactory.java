/*
 * Builds the OkHttpClient from one Interceptor. get() pulls the interceptor from its provider on
 * each call and passes it to NetworkModule.Companion.providesOkHttpClient. A null result fails
 * through checkNotNullFromProvides.
 */
package com.zenvitec.booster.internal.library.network.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_Companion_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_Companion_ProvidesOkHttpClientFactory(
      Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(interceptorProvider.get());
  }

  public static NetworkModule_Companion_ProvidesOkHttpClientFactory create(
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_Companion_ProvidesOkHttpClientFactory(interceptorProvider);
  }

  /**
   * The module method receives the interceptor as headerInterceptor, so the Interceptor binding
   * that feeds this factory is the one handed to the client builder.
   */
  public static OkHttpClient providesOkHttpClient(Interceptor headerInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.providesOkHttpClient(headerInterceptor));
  }
}
