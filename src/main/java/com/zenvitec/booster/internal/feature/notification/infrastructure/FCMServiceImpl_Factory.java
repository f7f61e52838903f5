/*
 * Supplies FCMServiceImpl instances to Dagger from an API client provider and a String provider.
 * get resolves both, and newInstance passes the string to the constructor as appKey.
 */
package com.zenvitec.booster.internal.feature.notification.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FCMServiceImpl_Factory implements Factory<FCMServiceImpl> {
  private final Provider<BuzzBoosterApi> apiProvider;

  /**
   * This follows the same String-to-appKey wiring as ListEntryPointRepositoryImpl_Factory, so both
   * receive whatever string the graph provides here.
   */
  private final Provider<String> stringProvider;

  public FCMServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider, Provider<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  public static FCMServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider,
      Provider<String> stringProvider) {
    return new FCMServiceImpl_Factory(apiProvider, stringProvider);
  }

  public static FCMServiceImpl newInstance(BuzzBoosterApi api, String appKey) {
    return new FCMServiceImpl(api, appKey);
  }

  @Override
  public FCMServiceImpl get() {
    // The API client is resolved before the string, and each call returns a new FCMServiceImpl.
    return newInstance(apiProvider.get(), stringProvider.get());
  }
}
