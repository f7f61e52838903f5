/*
 * Dagger Factory for FetchVideoUseCase. It keeps a repository provider and reads it whenever it
 * builds a use case.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase;

import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FetchVideoUseCase_Factory implements Factory<FetchVideoUseCase> {
  private final Provider<VideoRepository> repositoryProvider;

  public FetchVideoUseCase_Factory(Provider<VideoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call returns a new use case; create is a static form of the constructor.
   */
  @Override
  public FetchVideoUseCase get() {
    return new FetchVideoUseCase(repositoryProvider.get());
  }

  public static FetchVideoUseCase_Factory create(Provider<VideoRepository> repositoryProvider) {
    return new FetchVideoUseCase_Factory(repositoryProvider);
  }
}
