/*
 * Fills the two field-injected dependencies of a PottoFragment. injectMembers asks each provider
 * for a value and writes it into the fragment's fields through the static inject methods, the
 * event tracker first and then the view-model factory. The static methods let a caller set one
 * field directly without providers. They assign whatever they are given, null included, because no
 * check is made here.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class PottoFragment_MembersInjector implements MembersInjector<PottoFragment> {
    private final Provider<PopEventTracker> popEventTrackerProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public PottoFragment_MembersInjector(Provider<PopEventTracker> popEventTrackerProvider,
                                         Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.popEventTrackerProvider = popEventTrackerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<PottoFragment> create(
            Provider<PopEventTracker> popEventTrackerProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new PottoFragment_MembersInjector(popEventTrackerProvider, viewModelFactoryProvider);
    }

    /**
     * Writes the field directly, so popEventTracker must be reachable from this package.
     */
    public static void injectPopEventTracker(PottoFragment instance, PopEventTracker popEventTracker) {
        instance.popEventTracker = popEventTracker;
    }

    public static void injectViewModelFactory(PottoFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(PottoFragment instance) {
        // The fragment must be injected before it reads popEventTracker or viewModelFactory,
        // because until this runs neither value has been set by this injector.
        injectPopEventTracker(instance, popEventTrackerProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
