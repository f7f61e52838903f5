/*
 * Builds RemotePointDataSource objects from an API provider and a String provider. get resolves
 * both providers and hands the values to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RemotePointDataSource_Factory implements Factory<RemotePointDataSource> {
    private final Provider<BuzzBoosterApi> apiProvider;
    /**
     * Unqualified String provider; its value becomes the appKey argument of newInstance, so
     * whatever String the graph binds here is used as the key.
     */
    private final Provider<String> stringProvider;

    public RemotePointDataSource_Factory(Provider<BuzzBoosterApi> apiProvider, Provider<String> stringProvider) {
        this.apiProvider = apiProvider;
        this.stringProvider = stringProvider;
    }

    public static RemotePointDataSource_Factory create(Provider<BuzzBoosterApi> apiProvider, Provider<String> stringProvider) {
        return new RemotePointDataSource_Factory(apiProvider, stringProvider);
    }

    public static RemotePointDataSource newInstance(BuzzBoosterApi buzzBoosterApi, String appKey) {
        return new RemotePointDataSource(buzzBoosterApi, appKey);
    }

    @Override
    public RemotePointDataSource get() {
        // Resolves the API before the key and builds a new data source on every call.
        return newInstance(this.apiProvider.get(), this.stringProvider.get());
    }
}
