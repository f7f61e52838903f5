/*
 * Builds a FetchExternalPointPlugin from a provider of FetchBuzzBoosterConfig. get() fetches the
 * config use case on each call and passes it to newInstance, which constructs a new plugin and can
 * also be called directly.
 */
package com.zenvitec.booster.internal.feature.externalpoint.domain;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FetchExternalPointPlugin_Factory implements Factory<FetchExternalPointPlugin> {
  private final Provider<FetchBuzzBoosterConfig> configProvider;

  public FetchExternalPointPlugin_Factory(Provider<FetchBuzzBoosterConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FetchExternalPointPlugin get() {
    // Every call produces a new plugin object.
    return newInstance(configProvider.get());
  }

  public static FetchExternalPointPlugin_Factory create(
      Provider<FetchBuzzBoosterConfig> configProvider) {
    return new FetchExternalPointPlugin_Factory(configProvider);
  }

  public static FetchExternalPointPlugin newInstance(FetchBuzzBoosterConfig config) {
    return new FetchExternalPointPlugin(config);
  }
}
