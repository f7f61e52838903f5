/*
 * Dagger Factory for VideoDataSourceRetrofit. It reads the api from its provider each time it
 * builds a source.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoDataSourceRetrofit_Factory implements Factory<VideoDataSourceRetrofit> {
  private final Provider<VideoEventServiceApi> apiProvider;

  public VideoDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Each call makes a new data source around whatever api the provider returns.
   */
  @Override
  public VideoDataSourceRetrofit get() {
    return new VideoDataSourceRetrofit(apiProvider.get());
  }

  public static VideoDataSourceRetrofit_Factory create(Provider<VideoEventServiceApi> apiProvider) {
    return new VideoDataSourceRetrofit_Factory(apiProvider);
  }
}
