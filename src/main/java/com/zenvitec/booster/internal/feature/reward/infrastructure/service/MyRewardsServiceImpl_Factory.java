/*
 * Builds MyRewardsServiceImpl objects from an API provider and a String provider. get resolves
 * both providers and passes the values to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.reward.infrastructure.service;

import com.zenvitec.booster.internal.library.network.BuzzBoosterApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyRewardsServiceImpl_Factory implements Factory<MyRewardsServiceImpl> {
    private final Provider<BuzzBoosterApi> apiProvider;
    /**
     * Unqualified String provider whose value reaches the constructor as the appKey argument.
     */
    private final Provider<String> stringProvider;

    public MyRewardsServiceImpl_Factory(Provider<BuzzBoosterApi> apiProvider, Provider<String> stringProvider) {
        this.apiProvider = apiProvider;
        this.stringProvider = stringProvider;
    }

    public static MyRewardsServiceImpl_Factory create(Provider<BuzzBoosterApi> apiProvider, Provider<String> stringProvider) {
        return new MyRewardsServiceImpl_Factory(apiProvider, stringProvider);
    }

    public static MyRewardsServiceImpl newInstance(BuzzBoosterApi buzzBoosterApi, String appKey) {
        return new MyRewardsServiceImpl(buzzBoosterApi, appKey);
    }

    @Override
    public MyRewardsServiceImpl get() {
        // Resolves the API before the key and returns a new service on every call.
        return newInstance(this.apiProvider.get(), this.stringProvider.get());
    }
}
