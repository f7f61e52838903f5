/*
 * Builds a BuzzPopOptInManager from the DataStore supplied by its provider, resolving the provider
 * on each get so each call creates a new manager. newInstance is the direct path used when a
 * DataStore is already available.
 */
package com.zenvitec.buzzad.benefit.pop.optin;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BuzzPopOptInManager_Factory implements Factory<BuzzPopOptInManager> {
  private final Provider<DataStore> dataStoreProvider;

  public BuzzPopOptInManager_Factory(Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public BuzzPopOptInManager get() {
    return newInstance(dataStoreProvider.get());
  }

  public static BuzzPopOptInManager_Factory create(Provider<DataStore> dataStoreProvider) {
    return new BuzzPopOptInManager_Factory(dataStoreProvider);
  }

  public static BuzzPopOptInManager newInstance(DataStore dataStore) {
    return new BuzzPopOptInManager(dataStore);
  }
}
