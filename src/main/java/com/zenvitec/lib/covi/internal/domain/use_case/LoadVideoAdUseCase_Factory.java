/*
 * Produces LoadVideoAdUseCase objects around any VideoAdService implementation; in the component
 * the concrete service is CoviVideoAdService.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.service.VideoAdService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoadVideoAdUseCase_Factory implements Factory<LoadVideoAdUseCase> {
  private final Provider<VideoAdService> adServiceProvider;

  public LoadVideoAdUseCase_Factory(Provider<VideoAdService> adServiceProvider) {
    this.adServiceProvider = adServiceProvider;
  }

  @Override
  public LoadVideoAdUseCase get() {
    // Each get builds a new use case wrapping whatever service the Provider returns at that
    // moment.
    return newInstance(adServiceProvider.get());
  }

  public static LoadVideoAdUseCase_Factory create(Provider<VideoAdService> adServiceProvider) {
    return new LoadVideoAdUseCase_Factory(adServiceProvider);
  }

  public static LoadVideoAdUseCase newInstance(VideoAdService adService) {
    return new LoadVideoAdUseCase(adService);
  }
}
