/*
 * Builds FetchBrandColorTheme use cases from a provider of FetchBuzzBoosterConfig, the type that
 * FetchBuzzBoosterConfig_Factory builds. get fetches the config use case and passes it to
 * newInstance, so each call returns a new FetchBrandColorTheme.
 */
package com.zenvitec.booster.internal.feature.config.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchBrandColorTheme_Factory implements Factory<FetchBrandColorTheme> {
  private final Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider;

  public FetchBrandColorTheme_Factory(
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    this.fetchBuzzBoosterConfigProvider = fetchBuzzBoosterConfigProvider;
  }

  @Override
  public FetchBrandColorTheme get() {
    return newInstance(fetchBuzzBoosterConfigProvider.get());
  }

  public static FetchBrandColorTheme_Factory create(
      Provider<FetchBuzzBoosterConfig> fetchBuzzBoosterConfigProvider) {
    return new FetchBrandColorTheme_Factory(fetchBuzzBoosterConfigProvider);
  }

  /**
   * Forwards its argument to the constructor unchecked. FetchBrandColorTheme values of this kind
   * are one of the inputs of ReferralViewModelFactory_Factory.
   */
  public static FetchBrandColorTheme newInstance(FetchBuzzBoosterConfig fetchBuzzBoosterConfig) {
    return new FetchBrandColorTheme(fetchBuzzBoosterConfig);
  }
}
