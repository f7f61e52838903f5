package com.zenvitec.booster.internal.feature.banner.infrastructure.repository;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import il.a_2;

import oj.b_2;

/**
 * Builds BannerRepositoryImpl from the API and a String. Whatever String the provider yields is
 * passed through as appKey.
 */
public final class BannerRepositoryImpl_Factory implements b_2<BannerRepositoryImpl> {
  private final a_2<BuzzBoosterApi> apiProvider;

  private final a_2<String> stringProvider;

  public BannerRepositoryImpl_Factory(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public BannerRepositoryImpl get() {
    return newInstance(apiProvider.get(), stringProvider.get());
  }

  public static BannerRepositoryImpl_Factory create(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> stringProvider) {
    return new BannerRepositoryImpl_Factory(apiProvider, stringProvider);
  }

  /**
   * Static form. The argument order is API, then app key.
   */
  public static BannerRepositoryImpl newInstance(BuzzBoosterApi api, String appKey) {
    return new BannerRepositoryImpl(api, appKey);
  }
}
