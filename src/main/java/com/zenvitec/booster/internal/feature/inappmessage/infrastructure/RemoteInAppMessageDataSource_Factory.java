/*
 * Builds a RemoteInAppMessageDataSource from the network API and a String that the data source
 * receives as its appKey. get reads both providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.zenvitec.booster.internal.feature.inappmessage.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteInAppMessageDataSource_Factory implements Factory<RemoteInAppMessageDataSource> {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * Unqualified String binding; whatever String the component provides becomes the data source's
   * appKey.
   */
  private final Provider<String> stringProvider;

  public RemoteInAppMessageDataSource_Factory(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RemoteInAppMessageDataSource get() {
    // API first, then the string, matching the constructor. Each call returns a new data source.
    return newInstance(apiProvider.get(), stringProvider.get());
  }

  public static RemoteInAppMessageDataSource_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    return new RemoteInAppMessageDataSource_Factory(apiProvider, stringProvider);
  }

  /**
   * Both arguments go straight to the constructor without a null check.
   */
  public static RemoteInAppMessageDataSource newInstance(BuzzBoosterApi api, String appKey) {
    return new RemoteInAppMessageDataSource(api, appKey);
  }
}
