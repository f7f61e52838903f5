/*
 * Dagger factory that builds a new SessionSharedPreferenceCache on each get(), taking the
 * SharedPreferences from its provider at that call rather than when the factory is created.
 */
package com.zenvitec.lib.session.data.cache;

import android.content.SharedPreferences;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionSharedPreferenceCache_Factory implements Factory<SessionSharedPreferenceCache> {
    private final Provider<SharedPreferences> preferencesProvider;

    public SessionSharedPreferenceCache_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionSharedPreferenceCache get() {
        return new SessionSharedPreferenceCache(preferencesProvider.get());
    }

    /**
     * Static creator that only stores the provider; nothing is resolved until get().
     */
    public static SessionSharedPreferenceCache_Factory create(Provider<SharedPreferences> preferencesProvider) {
        return new SessionSharedPreferenceCache_Factory(preferencesProvider);
    }
}
