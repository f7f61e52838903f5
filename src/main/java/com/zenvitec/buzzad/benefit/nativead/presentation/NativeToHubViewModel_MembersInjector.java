/*
 * Sets the dataStore field of an existing NativeToHubViewModel. injectMembers takes a DataStore
 * from the stored provider and passes it to the static injectDataStore, which writes the field
 * directly. Code that already has a DataStore can call injectDataStore itself.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.MembersInjector;

public final class NativeToHubViewModel_MembersInjector implements MembersInjector<NativeToHubViewModel> {
  private final javax.inject.Provider<DataStore> dataStoreProvider;

  public NativeToHubViewModel_MembersInjector(javax.inject.Provider<DataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<NativeToHubViewModel> create(javax.inject.Provider<DataStore> dataStoreProvider) {
    return new NativeToHubViewModel_MembersInjector(dataStoreProvider);
  }

  public void injectMembers(NativeToHubViewModel instance) {
    injectDataStore(instance, dataStoreProvider.get());
  }

  public static void injectDataStore(NativeToHubViewModel instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
