/*
 * Builds BannerRepositoryImpl from two provided values, a BuzzBoosterApi and a String. get() pulls
 * both from their providers, API first, and hands them to the constructor through newInstance, so
 * each call yields a new instance.
 */
package com.zenvitec.booster.internal.feature.banner.infrastructure.repository;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BannerRepositoryImpl_Factory implements Factory<BannerRepositoryImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * Its String is what the BannerRepositoryImpl constructor receives as appKey.
   */
  private final Provider<String> stringProvider;

  public BannerRepositoryImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public BannerRepositoryImpl get() {
    return newInstance(apiProvider.get(), stringProvider.get());
  }

  public static BannerRepositoryImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    return new BannerRepositoryImpl_Factory(apiProvider, stringProvider);
  }

  /**
   * Usable directly when both values are already at hand, and it adds no check of its own.
   */
  public static BannerRepositoryImpl newInstance(BuzzBoosterApi api, String appKey) {
    return new BannerRepositoryImpl(api, appKey);
  }
}
