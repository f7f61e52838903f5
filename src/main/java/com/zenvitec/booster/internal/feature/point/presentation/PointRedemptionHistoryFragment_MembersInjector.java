/*
 * Sets the viewModelFactory field on an existing PointRedemptionHistoryFragment. injectMembers
 * resolves the provider and writes the value through the static injectViewModelFactory, which can
 * also be called directly.
 */
package com.zenvitec.booster.internal.feature.point.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PointRedemptionHistoryFragment_MembersInjector implements MembersInjector<PointRedemptionHistoryFragment> {
    private final Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider;

    public PointRedemptionHistoryFragment_MembersInjector(Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PointRedemptionHistoryFragment> create(Provider<PointRedemptionHistoryViewModelFactory> viewModelFactoryProvider) {
        return new PointRedemptionHistoryFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(PointRedemptionHistoryFragment instance, PointRedemptionHistoryViewModelFactory viewModelFactory) {
        // Direct field write, so viewModelFactory must not be private in
        // PointRedemptionHistoryFragment.
        instance.viewModelFactory = viewModelFactory;
    }

    public void injectMembers(PointRedemptionHistoryFragment instance) {
        // Resolves the provider anew for each fragment instance passed in.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }
}
