/*
 * Dagger factory that produces a new SessionCacheDataSource per get(), with the cache taken from
 * its provider at that call.
 */
package com.zenvitec.lib.session.data.source;

import com.zenvitec.lib.session.data.cache.SessionSharedPreferenceCache;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionCacheDataSource_Factory implements Factory<SessionCacheDataSource> {
    private final Provider<SessionSharedPreferenceCache> cacheProvider;

    public SessionCacheDataSource_Factory(Provider<SessionSharedPreferenceCache> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    @Override
    public SessionCacheDataSource get() {
        return new SessionCacheDataSource(cacheProvider.get());
    }

    /**
     * Whether successive data sources share one SessionSharedPreferenceCache depends on the
     * provider's scope; the factory holds only the provider.
     */
    public static SessionCacheDataSource_Factory create(Provider<SessionSharedPreferenceCache> cacheProvider) {
        return new SessionCacheDataSource_Factory(cacheProvider);
    }
}
