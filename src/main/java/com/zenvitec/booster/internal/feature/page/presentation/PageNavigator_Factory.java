package com.zenvitec.booster.internal.feature.page.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import il.a_2;

import oj.b_2;

public final class PageNavigator_Factory implements b_2<PageNavigator> {
  private final a_2<FetchBuzzBoosterConfig> configProvider;

  public PageNavigator_Factory(a_2<FetchBuzzBoosterConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static PageNavigator_Factory create(a_2<FetchBuzzBoosterConfig> configProvider) {
    return new PageNavigator_Factory(configProvider);
  }

  public static PageNavigator newInstance(FetchBuzzBoosterConfig config) {
    return new PageNavigator(config);
  }

  /**
   * Each call reads the config provider again and wraps the result in a new PageNavigator. No
   * instance is kept here.
   */
  @Override
  public PageNavigator get() {
    return newInstance(configProvider.get());
  }
}
