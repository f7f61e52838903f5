/*
 * Builds BIEventRepositoryImpl objects from a remote and a local event data source: create stores
 * a provider for each, and every get call resolves both and passes them to newInstance, which
 * constructs a new repository.
 */
package com.zenvitec.booster.internal.feature.bievent.infrastructure;

import com.zenvitec.booster.internal.feature.event.infrastructure.LocalEventDataSource;
import com.zenvitec.booster.internal.feature.event.infrastructure.RemoteEventDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BIEventRepositoryImpl_Factory implements Factory<BIEventRepositoryImpl> {
  private final Provider<RemoteEventDataSource> remoteSourceProvider;

  private final Provider<LocalEventDataSource> localSourceProvider;

  public BIEventRepositoryImpl_Factory(Provider<RemoteEventDataSource> remoteSourceProvider,
      Provider<LocalEventDataSource> localSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public BIEventRepositoryImpl get() {
    // The remote source is requested before the local one, matching the constructor's argument
    // order; neither is fetched until get runs, so the factory itself holds only providers.
    return newInstance(remoteSourceProvider.get(), localSourceProvider.get());
  }

  public static BIEventRepositoryImpl_Factory create(
      Provider<RemoteEventDataSource> remoteSourceProvider,
      Provider<LocalEventDataSource> localSourceProvider) {
    return new BIEventRepositoryImpl_Factory(remoteSourceProvider, localSourceProvider);
  }

  public static BIEventRepositoryImpl newInstance(RemoteEventDataSource remoteSource,
      LocalEventDataSource localSource) {
    return new BIEventRepositoryImpl(remoteSource, localSource);
  }
}
