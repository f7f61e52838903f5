/*
 * Builds a RemoteEventDataSourceImpl from an API client and two strings, a base URL and an API
 * key, each drawn from its own provider. get() reads all three providers on every call and
 * constructs a new instance through newInstance.
 */
package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RemoteEventDataSourceImpl_Factory implements Factory<RemoteEventDataSourceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  // Both string providers have the type Provider<String>, so only their order in the constructor
  // and in create keeps the base URL and the API key apart; swapping the two arguments would still
  // compile.
  private final Provider<String> baseUrlProvider;

  private final Provider<String> apiKeyProvider;

  public RemoteEventDataSourceImpl_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> baseUrlProvider, Provider<String> apiKeyProvider) {
    this.apiProvider = apiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public RemoteEventDataSourceImpl get() {
    // Values are passed as api, baseUrl, apiKey, matching the parameter order of newInstance.
    return newInstance(apiProvider.get(), baseUrlProvider.get(), apiKeyProvider.get());
  }

  public static RemoteEventDataSourceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> baseUrlProvider, Provider<String> apiKeyProvider) {
    return new RemoteEventDataSourceImpl_Factory(apiProvider, baseUrlProvider, apiKeyProvider);
  }

  public static RemoteEventDataSourceImpl newInstance(BuzzBoosterApi api, String baseUrl,
      String apiKey) {
    return new RemoteEventDataSourceImpl(api, baseUrl, apiKey);
  }
}
