/*
 * Fills a GifticonActivity's injected fields. The local user data source is set through
 * NotificationEntryActivity_MembersInjector's static helper, and the image loader is set through
 * this class's own helper. Both values are taken fresh from their providers each time
 * injectMembers runs.
 */
package com.zenvitec.booster.internal.feature.gifticon.presentation;

import com.zenvitec.booster.internal.feature.notification.presentation.NotificationEntryActivity_MembersInjector;
import com.zenvitec.booster.internal.feature.user.domain.LocalUserDataSource;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GifticonActivity_MembersInjector implements MembersInjector<GifticonActivity> {
  private final Provider<LocalUserDataSource> localUserDataSourceProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public GifticonActivity_MembersInjector(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.localUserDataSourceProvider = localUserDataSourceProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<GifticonActivity> create(
      Provider<LocalUserDataSource> localUserDataSourceProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new GifticonActivity_MembersInjector(localUserDataSourceProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(GifticonActivity instance) {
    // The shared helper from the notification entry injector is applied first, then this
    // activity's own field. Neither write reads the other, so the order carries no data
    // dependency.
    NotificationEntryActivity_MembersInjector.injectLocalUserDataSource(instance, localUserDataSourceProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Assigns the imageLoader field directly, so that field must stay visible to this package. Tests
   * or other callers can pass a specific loader here without any provider.
   */
  public static void injectImageLoader(GifticonActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
