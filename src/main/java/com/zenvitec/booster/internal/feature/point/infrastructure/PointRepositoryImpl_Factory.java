/*
 * Builds PointRepositoryImpl objects from a RemotePointDataSource provider for Dagger's object
 * graph. create wraps the provider in a factory, newInstance builds from a data source already in
 * hand, and get joins the two by resolving the provider and then delegating to newInstance.
 */
package com.zenvitec.booster.internal.feature.point.infrastructure;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PointRepositoryImpl_Factory implements Factory<PointRepositoryImpl> {
    private final Provider<RemotePointDataSource> remotePointDataSourceProvider;

    public PointRepositoryImpl_Factory(Provider<RemotePointDataSource> remotePointDataSourceProvider) {
        this.remotePointDataSourceProvider = remotePointDataSourceProvider;
    }

    public static PointRepositoryImpl_Factory create(Provider<RemotePointDataSource> remotePointDataSourceProvider) {
        return new PointRepositoryImpl_Factory(remotePointDataSourceProvider);
    }

    public static PointRepositoryImpl newInstance(RemotePointDataSource remotePointDataSource) {
        return new PointRepositoryImpl(remotePointDataSource);
    }

    @Override
    public PointRepositoryImpl get() {
        // Each call builds a new repository; whether the data source is shared depends on how the
        // held provider is scoped.
        return newInstance(this.remotePointDataSourceProvider.get());
    }
}
