/*
 * Builds a BuzzAdPopOptInManager for Dagger each time get() is called. get() pulls a DataStore
 * from the held provider and hands it to newInstance, which calls the constructor, so every call
 * yields a new manager.
 */
package com.zenvitec.buzzad.benefit.pop.optin;

import dagger.internal.Factory;

import com.zenvitec.buzzad.benefit.core.io.DataStore;

import javax.inject.Provider;

public final class BuzzAdPopOptInManager_Factory implements Factory<BuzzAdPopOptInManager> {
    /**
     * This provider is queried on each get(), not when the factory is built, so the DataStore is
     * resolved only when a manager is requested.
     */
    private final Provider<DataStore> dataStoreProvider;

    public BuzzAdPopOptInManager_Factory(Provider<DataStore> dataStoreProvider) {
        this.dataStoreProvider = dataStoreProvider;
    }

    public static BuzzAdPopOptInManager_Factory create(Provider<DataStore> dataStoreProvider) {
        return new BuzzAdPopOptInManager_Factory(dataStoreProvider);
    }

    public static BuzzAdPopOptInManager newInstance(DataStore dataStore) {
        return new BuzzAdPopOptInManager(dataStore);
    }

    @Override
    public BuzzAdPopOptInManager get() {
        return newInstance(dataStoreProvider.get());
    }
}
