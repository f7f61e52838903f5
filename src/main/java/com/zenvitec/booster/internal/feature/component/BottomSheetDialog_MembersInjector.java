/*
 * Injects an ImageLoader and an ActivityNavigator into an existing BottomSheetDialog.
 * injectMembers takes one value from each provider per call and writes it straight into the
 * dialog's fields through the two static setters, with the image loader set first.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetDialog_MembersInjector implements MembersInjector<BottomSheetDialog> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public BottomSheetDialog_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  public static MembersInjector<BottomSheetDialog> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new BottomSheetDialog_MembersInjector(imageLoaderProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(BottomSheetDialog instance) {
    // The fields are assigned directly, so both must stay visible to this package. Calling
    // injectMembers again replaces them with whatever the providers return next.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  /**
   * Can be called on its own with a ready ImageLoader, and no provider is needed.
   */
  public static void injectImageLoader(BottomSheetDialog instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectActivityNavigator(BottomSheetDialog instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
