/*
 * Sets the viewModelFactory field on an existing MyRewardsFragment. injectMembers resolves the
 * provider and writes the value through the static injectViewModelFactory.
 */
package com.zenvitec.booster.internal.feature.reward.presentation;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyRewardsFragment_MembersInjector implements MembersInjector<MyRewardsFragment> {
    private final Provider<MyRewardsViewModelFactory> viewModelFactoryProvider;

    public MyRewardsFragment_MembersInjector(Provider<MyRewardsViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<MyRewardsFragment> create(Provider<MyRewardsViewModelFactory> viewModelFactoryProvider) {
        return new MyRewardsFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(MyRewardsFragment instance, MyRewardsViewModelFactory viewModelFactory) {
        // Writes the field directly, so viewModelFactory must be accessible from this package.
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The fragment's viewModelFactory is unset until this runs, so injection has to happen before
     * the fragment uses it.
     */
    public void injectMembers(MyRewardsFragment instance) {
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }
}
