package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.service.VideoAdService;

import il.a_2;

import oj.b_2;

/**
 * Takes any VideoAdService, while the component skips this class and passes a CoviVideoAdService
 * straight to the constructor. Each get() makes a new use case.
 */
public final class LoadVideoAdUseCase_Factory implements b_2<LoadVideoAdUseCase> {
  private final a_2<VideoAdService> adServiceProvider;

  public LoadVideoAdUseCase_Factory(a_2<VideoAdService> adServiceProvider) {
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public LoadVideoAdUseCase get() {
    return newInstance(adServiceProvider.get());
  }

  public static LoadVideoAdUseCase_Factory create(a_2<VideoAdService> adServiceProvider) {
    return new LoadVideoAdUseCase_Factory(adServiceProvider);
  }

  public static LoadVideoAdUseCase newInstance(VideoAdService adService) {
    return new LoadVideoAdUseCase(adService);
  }
}
