/*
 * Builds a PopIntervalPolicy from a DataStore and a PopRemoteConfig. Both are pulled from
 * providers on every get and passed, in that order, to newInstance, which calls the policy's
 * constructor.
 */
package com.zenvitec.buzzad.benefit.pop.policy;

import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PopIntervalPolicy_Factory implements Factory<PopIntervalPolicy> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PopRemoteConfig> popRemoteConfigProvider;

  public PopIntervalPolicy_Factory(Provider<DataStore> dataStoreProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.popRemoteConfigProvider = popRemoteConfigProvider;
  }

  @Override
  public PopIntervalPolicy get() {
    // Both providers are asked each time, so two policies from one factory may or may not share
    // storage and remote config, depending on what the providers return.
    return newInstance(dataStoreProvider.get(), popRemoteConfigProvider.get());
  }

  public static PopIntervalPolicy_Factory create(Provider<DataStore> dataStoreProvider,
      Provider<PopRemoteConfig> popRemoteConfigProvider) {
    return new PopIntervalPolicy_Factory(dataStoreProvider, popRemoteConfigProvider);
  }

  public static PopIntervalPolicy newInstance(DataStore dataStore,
      PopRemoteConfig popRemoteConfig) {
    return new PopIntervalPolicy(dataStore, popRemoteConfig);
  }
}
