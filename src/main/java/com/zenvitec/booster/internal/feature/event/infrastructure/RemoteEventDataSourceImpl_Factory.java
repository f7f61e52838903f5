package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import il.a_2;

import oj.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteEventDataSourceImpl_Factory implements b_2<RemoteEventDataSourceImpl> {
  private final a_2<BuzzBoosterApi> apiProvider;

  private final a_2<String> baseUrlProvider;

  private final a_2<String> apiKeyProvider;

  // baseUrl and apiKey are both String providers, so swapping them still compiles. Their order
  // must match the RemoteEventDataSourceImpl constructor.
  public RemoteEventDataSourceImpl_Factory(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> baseUrlProvider, a_2<String> apiKeyProvider) {
    this.apiProvider = apiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public RemoteEventDataSourceImpl get() {
    // Each call reads all three providers afresh and builds a new data source.
    return newInstance(apiProvider.get(), baseUrlProvider.get(), apiKeyProvider.get());
  }

  public static RemoteEventDataSourceImpl_Factory create(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> baseUrlProvider, a_2<String> apiKeyProvider) {
    return new RemoteEventDataSourceImpl_Factory(apiProvider, baseUrlProvider, apiKeyProvider);
  }

  public static RemoteEventDataSourceImpl newInstance(BuzzBoosterApi api, String baseUrl,
      String apiKey) {
    return new RemoteEventDataSourceImpl(api, baseUrl, apiKey);
  }
}
