/*
 * Gives a BoxedInformationView its ImageLoader. injectMembers asks the provider for one instance
 * per call and stores it through the static setter injectImageLoader.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxedInformationView_MembersInjector implements MembersInjector<BoxedInformationView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public BoxedInformationView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<BoxedInformationView> create(Provider<ImageLoader> imageLoaderProvider) {
    return new BoxedInformationView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(BoxedInformationView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the view's imageLoader field must not be
   * private.
   */
  public static void injectImageLoader(BoxedInformationView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
