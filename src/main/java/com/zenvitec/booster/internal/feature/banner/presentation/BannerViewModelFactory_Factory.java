/*
 * Assembles a BannerViewModelFactory from three providers: the FetchBanners use case, a String and
 * a FetchBuzzBoosterConfig use case. get() draws one value from each provider in that order and
 * passes them to the constructor. Every call therefore yields a new BannerViewModelFactory built
 * from whatever the providers return at that moment.
 */
package com.zenvitec.booster.internal.feature.banner.presentation;

import com.zenvitec.booster.internal.feature.banner.domain.usecase.FetchBanners;
import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BannerViewModelFactory_Factory implements Factory<BannerViewModelFactory> {
  private final Provider<FetchBanners> fetchBannersProvider;

  /**
   * Supplies the String that newInstance forwards as appKey, the second constructor argument.
   */
  private final Provider<String> stringProvider;

  private final Provider<FetchBuzzBoosterConfig> configProvider;

  public BannerViewModelFactory_Factory(Provider<FetchBanners> fetchBannersProvider,
      Provider<String> stringProvider, Provider<FetchBuzzBoosterConfig> configProvider) {
    this.fetchBannersProvider = fetchBannersProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BannerViewModelFactory get() {
    return newInstance(fetchBannersProvider.get(), stringProvider.get(), configProvider.get());
  }

  public static BannerViewModelFactory_Factory create(Provider<FetchBanners> fetchBannersProvider,
      Provider<String> stringProvider, Provider<FetchBuzzBoosterConfig> configProvider) {
    return new BannerViewModelFactory_Factory(fetchBannersProvider, stringProvider, configProvider);
  }

  /**
   * Static path for callers holding the three values already. It calls the constructor with no
   * null check, keeping the same argument order as get().
   */
  public static BannerViewModelFactory newInstance(FetchBanners fetchBanners, String appKey,
      FetchBuzzBoosterConfig configFetcher) {
    return new BannerViewModelFactory(fetchBanners, appKey, configFetcher);
  }
}
