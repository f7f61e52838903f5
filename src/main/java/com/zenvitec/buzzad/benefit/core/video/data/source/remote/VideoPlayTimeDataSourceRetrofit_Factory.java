/*
 * Dagger Factory for VideoPlayTimeDataSourceRetrofit. It holds an api provider and reads it once
 * for each source it builds.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPlayTimeDataSourceRetrofit_Factory implements Factory<VideoPlayTimeDataSourceRetrofit> {
  private final Provider<VideoEventServiceApi> apiProvider;

  public VideoPlayTimeDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Each call makes a new data source; create is a static form of the constructor.
   */
  @Override
  public VideoPlayTimeDataSourceRetrofit get() {
    return new VideoPlayTimeDataSourceRetrofit(apiProvider.get());
  }

  public static VideoPlayTimeDataSourceRetrofit_Factory create(Provider<VideoEventServiceApi> apiProvider) {
    return new VideoPlayTimeDataSourceRetrofit_Factory(apiProvider);
  }
}
