/*
 * Builds MyRewardsViewModelFactory objects from a config provider, a FetchMyRewards provider and a
 * user ID String provider. get resolves all three providers in constructor order and passes the
 * values to newInstance.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import com.zenvitec.booster.internal.feature.config.domain.usecase.FetchBuzzBoosterConfig;
import com.zenvitec.booster.internal.feature.reward.domain.usecase.FetchMyRewards;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MyRewardsViewModelFactory_Factory implements Factory<MyRewardsViewModelFactory> {
    private final Provider<FetchBuzzBoosterConfig> configProvider;
    private final Provider<FetchMyRewards> rewardsProvider;
    /**
     * Unqualified String provider; its value becomes the userId argument.
     */
    private final Provider<String> userIdProvider;

    public MyRewardsViewModelFactory_Factory(Provider<FetchBuzzBoosterConfig> configProvider, Provider<FetchMyRewards> rewardsProvider, Provider<String> userIdProvider) {
        this.configProvider = configProvider;
        this.rewardsProvider = rewardsProvider;
        this.userIdProvider = userIdProvider;
    }

    public static MyRewardsViewModelFactory_Factory create(Provider<FetchBuzzBoosterConfig> configProvider, Provider<FetchMyRewards> rewardsProvider, Provider<String> userIdProvider) {
        return new MyRewardsViewModelFactory_Factory(configProvider, rewardsProvider, userIdProvider);
    }

    /**
     * Builds directly from ready values, with no providers involved, so a caller can construct the
     * view model factory by hand.
     */
    public static MyRewardsViewModelFactory newInstance(FetchBuzzBoosterConfig fetchBuzzBoosterConfig, FetchMyRewards fetchMyRewards, String userId) {
        return new MyRewardsViewModelFactory(fetchBuzzBoosterConfig, fetchMyRewards, userId);
    }

    @Override
    public MyRewardsViewModelFactory get() {
        // The config is resolved first and the user ID last, and every call returns a new
        // MyRewardsViewModelFactory.
        return newInstance(this.configProvider.get(), this.rewardsProvider.get(), this.userIdProvider.get());
    }
}
