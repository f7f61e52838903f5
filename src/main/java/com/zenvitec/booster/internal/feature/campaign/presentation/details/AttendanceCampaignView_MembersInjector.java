/*
 * Fills the imageLoader field of an AttendanceCampaignView that already exists, taking the value
 * from a provider. injectMembers is the hook a component calls after the view is built, and
 * injectImageLoader is the static setter it uses, which can also be called directly.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AttendanceCampaignView_MembersInjector implements MembersInjector<AttendanceCampaignView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public AttendanceCampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<AttendanceCampaignView> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new AttendanceCampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(AttendanceCampaignView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(AttendanceCampaignView instance, ImageLoader imageLoader) {
    // Writes the field directly, so it must be visible from this package; any earlier value is
    // overwritten.
    instance.imageLoader = imageLoader;
  }
}
