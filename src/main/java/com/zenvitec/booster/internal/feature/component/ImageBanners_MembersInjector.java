/*
 * Injects an ImageLoader and an ActivityNavigator into an existing ImageBanners view. Each
 * injectMembers call reads both providers once and passes the results to the two static setters,
 * which assign the view's fields directly.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageBanners_MembersInjector implements MembersInjector<ImageBanners> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public ImageBanners_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<ImageBanners> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new ImageBanners_MembersInjector(imageLoaderProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(ImageBanners instance) {
    // The image loader is set before the navigator. Neither value is checked, and a repeat call
    // overwrites both with fresh provider results.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectImageLoader(ImageBanners instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Can also be called alone to set a different navigator without going through the provider.
   */
  public static void injectActivityNavigator(ImageBanners instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
