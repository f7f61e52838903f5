/*
 * Fills the two field-injected dependencies of a DefaultPopHeaderViewAdapter. injectMembers takes
 * one value from each provider and writes it into the adapter through the static inject methods,
 * local PopConfig first and then PopRemoteConfig. The static methods assign fields directly with
 * no null check, so a caller can also set either field alone.
 */
package com.zenvitec.buzzad.benefit.pop.presentation;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DefaultPopHeaderViewAdapter_MembersInjector implements MembersInjector<DefaultPopHeaderViewAdapter> {
    private final Provider<PopConfig> popConfigProvider;
    private final Provider<PopRemoteConfig> popRemoteConfigProvider;

    public DefaultPopHeaderViewAdapter_MembersInjector(Provider<PopConfig> popConfigProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
        this.popConfigProvider = popConfigProvider;
        this.popRemoteConfigProvider = popRemoteConfigProvider;
    }

    public static MembersInjector<DefaultPopHeaderViewAdapter> create(Provider<PopConfig> popConfigProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
        return new DefaultPopHeaderViewAdapter_MembersInjector(popConfigProvider, popRemoteConfigProvider);
    }

    public static void injectPopConfig(DefaultPopHeaderViewAdapter instance, PopConfig popConfig) {
        instance.popConfig = popConfig;
    }

    public static void injectPopRemoteConfig(DefaultPopHeaderViewAdapter instance, PopRemoteConfig popRemoteConfig) {
        instance.popRemoteConfig = popRemoteConfig;
    }

    @Override
    public void injectMembers(DefaultPopHeaderViewAdapter instance) {
        // The adapter should not read popConfig or popRemoteConfig until this has run, because
        // this injector sets them only here.
        injectPopConfig(instance, popConfigProvider.get());
        injectPopRemoteConfig(instance, popRemoteConfigProvider.get());
    }
}
