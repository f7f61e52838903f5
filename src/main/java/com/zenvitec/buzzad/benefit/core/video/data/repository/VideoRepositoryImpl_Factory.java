/*
 * Dagger Factory for VideoRepositoryImpl. It holds a data-source provider and reads it once for
 * each instance it builds.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository;

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoRepositoryImpl_Factory implements Factory<VideoRepositoryImpl> {
  private final Provider<VideoDataSource> dataSourceProvider;

  public VideoRepositoryImpl_Factory(Provider<VideoDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  /**
   * Returns a new repository on each call; create is a static form of the constructor.
   */
  @Override
  public VideoRepositoryImpl get() {
    return new VideoRepositoryImpl(dataSourceProvider.get());
  }

  public static VideoRepositoryImpl_Factory create(Provider<VideoDataSource> dataSourceProvider) {
    return new VideoRepositoryImpl_Factory(dataSourceProvider);
  }
}
