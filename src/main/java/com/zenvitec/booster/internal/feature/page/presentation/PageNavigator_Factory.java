/*
 * Supplies PageNavigator objects for Dagger. It takes a FetchBuzzBoosterConfig from its provider
 * on each get and passes it to the constructor through newInstance.
 */
package com.zenvitec.booster.internal.feature.page.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PageNavigator_Factory implements Factory<PageNavigator> {
  private final Provider<FetchBuzzBoosterConfig> configProvider;

  public PageNavigator_Factory(Provider<FetchBuzzBoosterConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static PageNavigator_Factory create(Provider<FetchBuzzBoosterConfig> configProvider) {
    return new PageNavigator_Factory(configProvider);
  }

  public static PageNavigator newInstance(FetchBuzzBoosterConfig config) {
    return new PageNavigator(config);
  }

  @Override
  public PageNavigator get() {
    // Every call builds a new PageNavigator around whatever config use case the provider returns.
    return newInstance(configProvider.get());
  }
}
