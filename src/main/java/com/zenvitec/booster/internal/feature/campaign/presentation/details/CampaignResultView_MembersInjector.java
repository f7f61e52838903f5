/*
 * Supplies a CampaignResultView with its ImageLoader after the view is constructed. A component
 * makes this injector through create and then calls injectMembers. That call fetches a loader from
 * the provider and stores it in the view's imageLoader field through injectImageLoader.
 */
package com.zenvitec.booster.internal.feature.campaign.presentation.details;

import com.zenvitec.booster.internal.library.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CampaignResultView_MembersInjector implements MembersInjector<CampaignResultView> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public CampaignResultView_MembersInjector(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<CampaignResultView> create(
      Provider<ImageLoader> imageLoaderProvider) {
    return new CampaignResultView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(CampaignResultView instance) {
    // The provider is consulted on each call, not when the injector is created.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(CampaignResultView instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
