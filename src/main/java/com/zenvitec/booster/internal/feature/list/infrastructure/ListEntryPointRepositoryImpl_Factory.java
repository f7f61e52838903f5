package com.zenvitec.booster.internal.feature.list.infrastructure;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import il.a_2;

import oj.b_2;

public final class ListEntryPointRepositoryImpl_Factory
    implements b_2<ListEntryPointRepositoryImpl> {
  private final a_2<BuzzBoosterApi> apiProvider;

  private final a_2<String> stringProvider;

  private final a_2<FetchBuzzBoosterConfig> configProvider;

  public ListEntryPointRepositoryImpl_Factory(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> stringProvider, a_2<FetchBuzzBoosterConfig> configProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
  }

  public static ListEntryPointRepositoryImpl_Factory create(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> stringProvider, a_2<FetchBuzzBoosterConfig> configProvider) {
    return new ListEntryPointRepositoryImpl_Factory(apiProvider, stringProvider, configProvider);
  }

  /**
   * The String argument becomes appKey. ListEntryPointViewModelFactory_Factory also takes a String
   * provider but uses it as userId, so the type alone does not tell the two bindings apart.
   */
  public static ListEntryPointRepositoryImpl newInstance(BuzzBoosterApi api, String appKey,
      FetchBuzzBoosterConfig config) {
    return new ListEntryPointRepositoryImpl(api, appKey, config);
  }

  @Override
  public ListEntryPointRepositoryImpl get() {
    // All three providers are read again on every call, and each call returns a new repository.
    return newInstance(apiProvider.get(), stringProvider.get(), configProvider.get());
  }
}
