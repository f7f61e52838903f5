package com.zenvitec.booster.internal.feature.banner.presentation;

import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import il.a_2;

import oj.b_2;

/**
 * Builds BannerViewModelFactory from the banner fetcher, a String passed as appKey and the config
 * fetcher.
 */
public final class BannerViewModelFactory_Factory implements b_2<BannerViewModelFactory> {
  private final a_2<FetchBanners> fetchBannersProvider;

  private final a_2<String> stringProvider;

  private final a_2<FetchBuzzBoosterConfig> configProvider;

  public BannerViewModelFactory_Factory(a_2<FetchBanners> fetchBannersProvider,
      a_2<String> stringProvider, a_2<FetchBuzzBoosterConfig> configProvider) {
    this.fetchBannersProvider = fetchBannersProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BannerViewModelFactory get() {
    // All three providers are queried again on every call, in constructor order: banners, app key,
    // config.
    return newInstance(fetchBannersProvider.get(), stringProvider.get(), configProvider.get());
  }

  public static BannerViewModelFactory_Factory create(a_2<FetchBanners> fetchBannersProvider,
      a_2<String> stringProvider, a_2<FetchBuzzBoosterConfig> configProvider) {
    return new BannerViewModelFactory_Factory(fetchBannersProvider, stringProvider, configProvider);
  }

  /**
   * Static form. The argument order must match the BannerViewModelFactory constructor.
   */
  public static BannerViewModelFactory newInstance(FetchBanners fetchBanners, String appKey,
      FetchBuzzBoosterConfig configFetcher) {
    return new BannerViewModelFactory(fetchBanners, appKey, configFetcher);
  }
}
