/*
 * Builds PointViewModelFactory objects from a FetchPoint provider and a user ID String provider.
 * get resolves both providers and delegates to newInstance, which calls the constructor.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import com.zenvitec.booster.internal.feature.point.domain.FetchPoint;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PointViewModelFactory_Factory implements Factory<PointViewModelFactory> {
    private final Provider<FetchPoint> pointProvider;
    /**
     * Unqualified String provider; its value is passed as the userId argument.
     */
    private final Provider<String> userIdProvider;

    public PointViewModelFactory_Factory(Provider<FetchPoint> pointProvider, Provider<String> userIdProvider) {
        this.pointProvider = pointProvider;
        this.userIdProvider = userIdProvider;
    }

    public static PointViewModelFactory_Factory create(Provider<FetchPoint> pointProvider, Provider<String> userIdProvider) {
        return new PointViewModelFactory_Factory(pointProvider, userIdProvider);
    }

    public static PointViewModelFactory newInstance(FetchPoint fetchPoint, String userId) {
        return new PointViewModelFactory(fetchPoint, userId);
    }

    @Override
    public PointViewModelFactory get() {
        // The point use case is resolved before the user ID, and every call returns a new
        // PointViewModelFactory.
        return newInstance(this.pointProvider.get(), this.userIdProvider.get());
    }
}
