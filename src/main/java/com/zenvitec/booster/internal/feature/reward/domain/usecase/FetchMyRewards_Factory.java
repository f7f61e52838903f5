/*
 * Builds FetchMyRewards use cases from a MyRewardsService provider. get resolves the service and
 * passes it to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.reward.domain.usecase;

import com.zenvitec.booster.internal.feature.reward.domain.service.MyRewardsService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FetchMyRewards_Factory implements Factory<FetchMyRewards> {
    private final Provider<MyRewardsService> serviceProvider;

    public FetchMyRewards_Factory(Provider<MyRewardsService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static FetchMyRewards_Factory create(Provider<MyRewardsService> serviceProvider) {
        return new FetchMyRewards_Factory(serviceProvider);
    }

    public static FetchMyRewards newInstance(MyRewardsService myRewardsService) {
        return new FetchMyRewards(myRewardsService);
    }

    @Override
    public FetchMyRewards get() {
        // Builds a new use case on each call; whether the service is shared depends on the
        // provider's scope.
        return newInstance(this.serviceProvider.get());
    }
}
