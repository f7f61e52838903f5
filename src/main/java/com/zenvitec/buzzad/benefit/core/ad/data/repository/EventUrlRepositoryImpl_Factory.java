/*
 * Dagger factory for EventUrlRepositoryImpl. It keeps a provider for the data source and asks it
 * on every get(), so each new repository gets whatever that provider returns at that moment.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.EventUrlDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventUrlRepositoryImpl_Factory implements Factory<EventUrlRepositoryImpl> {
  private final Provider<EventUrlDataSource> dataSourceProvider;

  public EventUrlRepositoryImpl_Factory(Provider<EventUrlDataSource> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public EventUrlRepositoryImpl get() {
    return new EventUrlRepositoryImpl(dataSourceProvider.get());
  }

  /**
   * Makes a new factory around the given provider on each call; no instance is shared.
   */
  public static EventUrlRepositoryImpl_Factory create(Provider<EventUrlDataSource> dataSourceProvider) {
    return new EventUrlRepositoryImpl_Factory(dataSourceProvider);
  }
}
