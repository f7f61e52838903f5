/*
 * Supplies an ImageComponentView with its ImageLoader. injectMembers pulls a value from the stored
 * provider and hands it to injectImageLoader, which assigns the view's field.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageComponentView_MembersInjector implements MembersInjector<ImageComponentView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public ImageComponentView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Only wraps the provider. Nothing is fetched until injectMembers runs, and every later call
   * fetches again.
   */
  public static MembersInjector<ImageComponentView> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new ImageComponentView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(ImageComponentView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(ImageComponentView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
