/*
 * Builds FetchBuzzBoosterConfig use cases, each wrapping a BuzzBoosterConfigRepository taken from
 * the stored provider. It is the lowest link in the chain shown here: its product is what
 * FetchBrandColorTheme_Factory takes, and that factory's product in turn goes into
 * ReferralViewModelFactory_Factory.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase;

import com.zenvitec.booster.internal.feature.config.domain.repository.BuzzBoosterConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchBuzzBoosterConfig_Factory implements Factory<FetchBuzzBoosterConfig> {
  private final Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepositoryProvider;

  public FetchBuzzBoosterConfig_Factory(
      Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepositoryProvider) {
    this.buzzBoosterConfigRepositoryProvider = buzzBoosterConfigRepositoryProvider;
  }

  @Override
  public FetchBuzzBoosterConfig get() {
    // The repository provider is read on every get, so each use case receives whatever instance
    // that binding returns. newInstance adds no checks.
    return newInstance(buzzBoosterConfigRepositoryProvider.get());
  }

  public static FetchBuzzBoosterConfig_Factory create(
      Provider<BuzzBoosterConfigRepository> buzzBoosterConfigRepositoryProvider) {
    return new FetchBuzzBoosterConfig_Factory(buzzBoosterConfigRepositoryProvider);
  }

  public static FetchBuzzBoosterConfig newInstance(
      BuzzBoosterConfigRepository buzzBoosterConfigRepository) {
    return new FetchBuzzBoosterConfig(buzzBoosterConfigRepository);
  }
}
