package com.zenvitec.booster.internal.feature.event.infrastructure;

import com.zenvitec.booster.internal.feature.event.domain.Event;

import javax.inject.Provider;

import jl.g0;

import dagger.internal.Factory;

import xl.l_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryImpl_Factory implements Factory<EventRepositoryImpl> {
  private final Provider<RemoteEventDataSource> remoteDataSourceProvider;

  private final Provider<LocalEventDataSource> localDataSourceProvider;

  private final Provider<l_2<? super Event, g0>> successHandlerProvider;

  private final Provider<l_2<? super Throwable, g0>> errorHandlerProvider;

  public EventRepositoryImpl_Factory(Provider<RemoteEventDataSource> remoteDataSourceProvider,
      Provider<LocalEventDataSource> localDataSourceProvider,
      Provider<l_2<? super Event, g0>> successHandlerProvider,
      Provider<l_2<? super Throwable, g0>> errorHandlerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.successHandlerProvider = successHandlerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public EventRepositoryImpl get() {
    // Providers are read in constructor order. Every call asks each provider again, so any sharing
    // of data sources or handlers depends on the providers, not on this factory.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), successHandlerProvider.get(), errorHandlerProvider.get());
  }

  public static EventRepositoryImpl_Factory create(
      Provider<RemoteEventDataSource> remoteDataSourceProvider,
      Provider<LocalEventDataSource> localDataSourceProvider,
      Provider<l_2<? super Event, g0>> successHandlerProvider,
      Provider<l_2<? super Throwable, g0>> errorHandlerProvider) {
    return new EventRepositoryImpl_Factory(remoteDataSourceProvider, localDataSourceProvider, successHandlerProvider, errorHandlerProvider);
  }

  // Static so code that already holds the four dependencies can build a repository without
  // providers.
  public static EventRepositoryImpl newInstance(RemoteEventDataSource remoteDataSource,
      LocalEventDataSource localDataSource, l_2<? super Event, g0> successHandler,
      l_2<? super Throwable, g0> errorHandler) {
    return new EventRepositoryImpl(remoteDataSource, localDataSource, successHandler, errorHandler);
  }
}
