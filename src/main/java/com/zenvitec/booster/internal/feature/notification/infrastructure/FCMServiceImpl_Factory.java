package com.zenvitec.booster.internal.feature.notification.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import il.a_2;

import oj.b_2;

public final class FCMServiceImpl_Factory implements b_2<FCMServiceImpl> {
  private final a_2<BuzzBoosterApi> apiProvider;

  private final a_2<String> stringProvider;

  public FCMServiceImpl_Factory(a_2<BuzzBoosterApi> apiProvider, a_2<String> stringProvider) {
    this.apiProvider = apiProvider;
    this.stringProvider = stringProvider;
  }

  public static FCMServiceImpl_Factory create(a_2<BuzzBoosterApi> apiProvider,
      a_2<String> stringProvider) {
    return new FCMServiceImpl_Factory(apiProvider, stringProvider);
  }

  /**
   * The String is taken as appKey. get() reads both providers on each call, so every instance gets
   * their current values.
   */
  public static FCMServiceImpl newInstance(BuzzBoosterApi api, String appKey) {
    return new FCMServiceImpl(api, appKey);
  }

  @Override
  public FCMServiceImpl get() {
    return newInstance(apiProvider.get(), stringProvider.get());
  }
}
