/*
 * Fills a PageEntryView's ImageLoader and ActivityNavigator fields. injectMembers reads one value
 * from each stored provider and assigns the values through the static setters, image loader first.
 */
package com.zenvitec.booster.internal.feature.component;

import com.zenvitec.booster.internal.library.android.ActivityNavigator;
import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageEntryView_MembersInjector implements MembersInjector<PageEntryView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<ActivityNavigator> activityNavigatorProvider;

  public PageEntryView_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
  }

  /**
   * Stores both providers without calling them, so the view's dependencies are resolved at
   * injection time, not when the injector is built.
   */
  public static MembersInjector<PageEntryView> create(Provider<ImageLoader> imageLoaderProvider,
      Provider<ActivityNavigator> activityNavigatorProvider) {
    return new PageEntryView_MembersInjector(imageLoaderProvider, activityNavigatorProvider);
  }

  @Override
  public void injectMembers(PageEntryView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
    injectActivityNavigator(instance, activityNavigatorProvider.get());
  }

  public static void injectImageLoader(PageEntryView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * A plain field write with no null check. The field must be visible within this package for this
   * to compile.
   */
  public static void injectActivityNavigator(PageEntryView instance,
      ActivityNavigator activityNavigator) {
    instance.activityNavigator = activityNavigator;
  }
}
