/*
 * Dagger Factory for VideoPlayTimeRepositoryImpl. It holds a provider of the data source and asks
 * that provider for a value each time it builds an instance.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoPlayTimeRepositoryImpl_Factory implements Factory<VideoPlayTimeRepositoryImpl> {
  private final Provider<VideoPlayTimeDataSource> dataSourceProvider;

  public VideoPlayTimeRepositoryImpl_Factory(Provider<VideoPlayTimeDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Each call builds a new repository. Whether repositories share one data source depends on how
   * the provider is bound.
   */
  @Override
  public VideoPlayTimeRepositoryImpl get() {
    return new VideoPlayTimeRepositoryImpl(dataSourceProvider.get());
  }

  public static VideoPlayTimeRepositoryImpl_Factory create(Provider<VideoPlayTimeDataSource> dataSourceProvider) {
    return new VideoPlayTimeRepositoryImpl_Factory(dataSourceProvider);
  }
}
