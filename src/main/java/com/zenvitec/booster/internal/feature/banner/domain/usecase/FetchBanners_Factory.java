/*
 * Creates FetchBanners instances by calling its constructor with a BannerRepository taken from the
 * stored provider on every get().
 */
package com.zenvitec.booster.internal.feature.banner.domain.usecase;

import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchBanners_Factory implements Factory<FetchBanners> {
  private final Provider<BannerRepository> repositoryProvider;

  public FetchBanners_Factory(Provider<BannerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchBanners get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchBanners_Factory create(Provider<BannerRepository> repositoryProvider) {
    return new FetchBanners_Factory(repositoryProvider);
  }

  /**
   * Calls the constructor directly, so unlike the module-backed factories there is no null check
   * on the result, and the repository argument is passed straight through.
   */
  public static FetchBanners newInstance(BannerRepository repository) {
    return new FetchBanners(repository);
  }
}
