/*
 * Generic factory for LoadVideoViewUseCase; Context and View are plain type variables here,
 * shadowing any classes of those names, and the component fixes them to the Android Context and
 * CoviAdPlayerView.
 */
package com.zenvitec.lib.covi.internal.domain.use_case;

import com.zenvitec.lib.covi.internal.domain.service.VideoViewService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoadVideoViewUseCase_Factory<Context, View> implements Factory<LoadVideoViewUseCase<Context, View>> {
  private final Provider<VideoViewService<Context, View>> viewServiceProvider;

  public LoadVideoViewUseCase_Factory(Provider<VideoViewService<Context, View>> viewServiceProvider) {
    this.viewServiceProvider = viewServiceProvider;
  }

  @Override
  public LoadVideoViewUseCase<Context, View> get() {
    return newInstance(viewServiceProvider.get());
  }

  public static <Context, View> LoadVideoViewUseCase_Factory<Context, View> create(
      Provider<VideoViewService<Context, View>> viewServiceProvider) {
    // The type arguments must match those of the VideoViewService Provider, since the use case is
    // built with the same pair.
    return new LoadVideoViewUseCase_Factory<Context, View>(viewServiceProvider);
  }

  public static <Context, View> LoadVideoViewUseCase<Context, View> newInstance(
      VideoViewService<Context, View> viewService) {
    return new LoadVideoViewUseCase<Context, View>(viewService);
  }
}
