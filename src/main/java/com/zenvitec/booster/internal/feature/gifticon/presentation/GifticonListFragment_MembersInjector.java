/*
 * Injects a GifticonListFragment's viewModelFactory field with a value from the held provider.
 * injectMembers is the path Dagger calls, and the static helper exposes the same assignment for
 * direct use.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GifticonListFragment_MembersInjector implements MembersInjector<GifticonListFragment> {
  private final Provider<GifticonViewModelFactory> viewModelFactoryProvider;

  public GifticonListFragment_MembersInjector(
      Provider<GifticonViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GifticonListFragment> create(
      Provider<GifticonViewModelFactory> viewModelFactoryProvider) {
    return new GifticonListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GifticonListFragment instance) {
    // The provider is queried on every injection, so two fragments may or may not share a factory,
    // depending on its binding scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field write: the fragment's viewModelFactory field must not be private, and a null
   * argument is stored as is.
   */
  public static void injectViewModelFactory(GifticonListFragment instance,
      GifticonViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
