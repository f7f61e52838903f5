/*
 * Fills the imageLoader field of an OptInMarketingCampaignView once the view exists. The component
 * builds this injector with create from an ImageLoader provider. injectMembers then reads the
 * provider and sends the value through injectImageLoader, the only place in this class where the
 * field is written.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class OptInMarketingCampaignView_MembersInjector implements MembersInjector<OptInMarketingCampaignView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public OptInMarketingCampaignView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<OptInMarketingCampaignView> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new OptInMarketingCampaignView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(OptInMarketingCampaignView instance) {
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(OptInMarketingCampaignView instance,
      ImageLoader imageLoader) {
    // Replaces any loader that was set earlier.
    instance.imageLoader = imageLoader;
  }
}
