package com.zenvitec.booster.internal.feature.banner.domain.usecase;

import com.zenvitec.booster.internal.feature.banner.domain.repository.BannerRepository;

import il.a_2;

import oj.b_2;

/**
 * Builds the FetchBanners use case from a BannerRepository. The repository is read from its
 * provider on each get().
 */
public final class FetchBanners_Factory implements b_2<FetchBanners> {
  private final a_2<BannerRepository> repositoryProvider;

  public FetchBanners_Factory(a_2<BannerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchBanners get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchBanners_Factory create(a_2<BannerRepository> repositoryProvider) {
    return new FetchBanners_Factory(repositoryProvider);
  }

  /**
   * Calls the constructor directly, with no module method in between.
   */
  public static FetchBanners newInstance(BannerRepository repository) {
    return new FetchBanners(repository);
  }
}
