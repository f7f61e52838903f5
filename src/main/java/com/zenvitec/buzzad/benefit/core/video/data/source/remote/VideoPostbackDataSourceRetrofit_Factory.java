/*
 * Dagger Factory for VideoPostbackDataSourceRetrofit. It holds an api provider and reads it once
 * for each source it builds.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPostbackDataSourceRetrofit_Factory implements Factory<VideoPostbackDataSourceRetrofit> {
  private final Provider<VideoEventServiceApi> apiProvider;

  public VideoPostbackDataSourceRetrofit_Factory(Provider<VideoEventServiceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * Each call makes a new data source; create is a static form of the constructor.
   */
  @Override
  public VideoPostbackDataSourceRetrofit get() {
    return new VideoPostbackDataSourceRetrofit(apiProvider.get());
  }

  public static VideoPostbackDataSourceRetrofit_Factory create(Provider<VideoEventServiceApi> apiProvider) {
    return new VideoPostbackDataSourceRetrofit_Factory(apiProvider);
  }
}
