/*
 * Dagger factory for SessionRepositoryImpl. Each get() resolves both providers and passes their
 * results in constructor order, cache source first and remote source second.
 */
package com.zenvitec.lib.session.data.repository;

import com.zenvitec.lib.session.data.source.SessionCacheDataSource;
import com.zenvitec.lib.session.data.source.SessionRemoteDataSource;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRepositoryImpl_Factory implements Factory<SessionRepositoryImpl> {
    private final Provider<SessionCacheDataSource> cacheDataSourceProvider;
    private final Provider<SessionRemoteDataSource> remoteDataSourceProvider;

    public SessionRepositoryImpl_Factory(Provider<SessionCacheDataSource> cacheDataSourceProvider, Provider<SessionRemoteDataSource> remoteDataSourceProvider) {
        this.cacheDataSourceProvider = cacheDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    @Override
    public SessionRepositoryImpl get() {
        // Both providers are called on every get(), so whether repositories share one data source
        // depends on how those providers are scoped; this factory keeps no instance.
        return new SessionRepositoryImpl(cacheDataSourceProvider.get(), remoteDataSourceProvider.get());
    }

    /**
     * Static creator that only wraps the two providers.
     */
    public static SessionRepositoryImpl_Factory create(Provider<SessionCacheDataSource> cacheDataSourceProvider, Provider<SessionRemoteDataSource> remoteDataSourceProvider) {
        return new SessionRepositoryImpl_Factory(cacheDataSourceProvider, remoteDataSourceProvider);
    }
}
