/*
 * Builds a CustomPreviewMessageRepositoryImpl from four dependencies. These are two
 * CustomPreviewMessageConfigDataSource values, a CustomPreviewMessageStateDataSource and a
 * PopRemoteConfig. get() resolves each provider in field order and passes the results positionally
 * to newInstance, which calls the constructor. Every get() therefore creates a new repository.
 */
package com.zenvitec.buzzad.benefit.pop.preview.data.repository;

import dagger.internal.Factory;

import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageConfigDataSource;
import com.zenvitec.buzzad.benefit.pop.preview.data.CustomPreviewMessageStateDataSource;
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig;

import javax.inject.Provider;

public final class CustomPreviewMessageRepositoryImpl_Factory implements Factory<CustomPreviewMessageRepositoryImpl> {
    private final Provider<CustomPreviewMessageConfigDataSource> configDataSourceProvider;
    private final Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider;
    /**
     * Has the same type as configDataSourceProvider, so the two are told apart only by their
     * position in the constructor and in create.
     */
    private final Provider<CustomPreviewMessageConfigDataSource> secondConfigDataSourceProvider;
    private final Provider<PopRemoteConfig> popRemoteConfigProvider;

    public CustomPreviewMessageRepositoryImpl_Factory(Provider<CustomPreviewMessageConfigDataSource> configDataSourceProvider, Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider, Provider<CustomPreviewMessageConfigDataSource> secondConfigDataSourceProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
        this.configDataSourceProvider = configDataSourceProvider;
        this.stateDataSourceProvider = stateDataSourceProvider;
        this.secondConfigDataSourceProvider = secondConfigDataSourceProvider;
        this.popRemoteConfigProvider = popRemoteConfigProvider;
    }

    public static CustomPreviewMessageRepositoryImpl_Factory create(Provider<CustomPreviewMessageConfigDataSource> configDataSourceProvider, Provider<CustomPreviewMessageStateDataSource> stateDataSourceProvider, Provider<CustomPreviewMessageConfigDataSource> secondConfigDataSourceProvider, Provider<PopRemoteConfig> popRemoteConfigProvider) {
        return new CustomPreviewMessageRepositoryImpl_Factory(configDataSourceProvider, stateDataSourceProvider, secondConfigDataSourceProvider, popRemoteConfigProvider);
    }

    public static CustomPreviewMessageRepositoryImpl newInstance(CustomPreviewMessageConfigDataSource configDataSource, CustomPreviewMessageStateDataSource stateDataSource, CustomPreviewMessageConfigDataSource secondConfigDataSource, PopRemoteConfig popRemoteConfig) {
        // The first and third arguments share a type. Swapping them would still compile but give
        // the repository its config sources in the wrong roles, so their order must stay in step
        // with the constructor.
        return new CustomPreviewMessageRepositoryImpl(configDataSource, stateDataSource, secondConfigDataSource, popRemoteConfig);
    }

    @Override
    public CustomPreviewMessageRepositoryImpl get() {
        // Each provider is queried once per call. If both config providers resolve to the same
        // object, the repository receives that one instance twice.
        return newInstance(configDataSourceProvider.get(), stateDataSourceProvider.get(), secondConfigDataSourceProvider.get(), popRemoteConfigProvider.get());
    }
}
