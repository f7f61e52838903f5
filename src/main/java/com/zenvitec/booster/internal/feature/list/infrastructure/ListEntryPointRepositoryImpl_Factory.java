/*
 * Supplies ListEntryPointRepositoryImpl instances to Dagger from three providers: an API client, a
 * String, and a FetchBuzzBoosterConfig use case. get resolves all three and routes them through
 * newInstance. newInstance is static, so code that already holds the values can call it without
 * any providers. The String becomes the repository's appKey constructor argument.
 */
package com.zenvitec.booster.internal.feature.list.infrastructure;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ListEntryPointRepositoryImpl_Factory
    implements Factory<ListEntryPointRepositoryImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * Its value reaches the repository only as the appKey parameter of newInstance.
   */
  private final Provider<String> stringProvider;

  private final Provider<FetchBuzzBoosterConfig> configProvider;

  public ListEntryPointRepositoryImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider, Provider<FetchBuzzBoosterConfig> configProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
  }

  public static ListEntryPointRepositoryImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider, Provider<FetchBuzzBoosterConfig> configProvider) {
    return new ListEntryPointRepositoryImpl_Factory(apiProvider, stringProvider, configProvider);
  }

  public static ListEntryPointRepositoryImpl newInstance(BuzzBoosterApi api, String appKey,
      FetchBuzzBoosterConfig config) {
    return new ListEntryPointRepositoryImpl(api, appKey, config);
  }

  @Override
  public ListEntryPointRepositoryImpl get() {
    // Each provider is resolved once per call in the order api, string, config, and every call
    // yields a new repository object.
    return newInstance(apiProvider.get(), stringProvider.get(), configProvider.get());
  }
}
